// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), which no registry serves.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Renders HTML into a TextView with Html.fromHtml. Pictures are fetched in the background
 * (through a file cache when initCacheDir was called) and put into the text when they arrive,
 * sized by {@link RichTextConfigBuild#size}. Texts bound to a tag stop taking pictures once
 * {@link #clear} is called with that tag.
 */
public class RichText {

    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RichText");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static File sCacheDir;

    private final RichTextConfigBuild mConfig;
    private TextView mTextView;
    private volatile boolean mCleared;

    private RichText(RichTextConfigBuild config) {
        mConfig = config;
    }

    public static RichTextConfigBuild from(String source) {
        return new RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "richText");
        sCacheDir.mkdirs();
    }

    /** Stops the texts bound to tag from taking pictures and forgets them. */
    public static void clear(Object tag) {
        List<RichText> texts;
        synchronized (BOUND) {
            texts = BOUND.remove(tag);
        }
        if (texts != null) {
            for (RichText text : texts) {
                text.mCleared = true;
            }
        }
    }

    private void render(TextView textView) {
        mTextView = textView;
        String source = mConfig.source == null ? "" : mConfig.source;
        textView.setText(Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                Picture picture = new Picture();
                load(src, picture);
                return picture;
            }
        }, null));
    }

    private void load(final String src, final Picture picture) {
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(src);
                if (bitmap == null || mCleared) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCleared) {
                            picture.setBitmap(bitmap);
                            mTextView.setText(mTextView.getText());
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String src) {
        File cached = sCacheDir == null ? null : new File(sCacheDir, Integer.toHexString(src.hashCode()));
        try {
            if (cached != null && cached.isFile()) {
                return BitmapFactory.decodeFile(cached.getPath());
            }
            // Only http and https sources load here: a file URL fails the cast and a relative path
            // fails the URL parse, both giving null, whereas the library also reads local files,
            // assets and Base64 data.
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            byte[] data = bytes.toByteArray();
            if (cached != null) {
                try (OutputStream out = new FileOutputStream(cached)) {
                    out.write(data);
                }
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** A picture in the text: empty until its bitmap arrives, then drawn with the configured border. */
    private class Picture extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap mBitmap;

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            int available = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
            if (available <= 0) {
                available = mTextView.getResources().getDisplayMetrics().widthPixels;
            }
            int width = mConfig.width == Integer.MAX_VALUE ? available
                    : mConfig.width > 0 ? mConfig.width : Math.min(bitmap.getWidth(), available);
            int height = mConfig.height > 0 && mConfig.height != Integer.MAX_VALUE ? mConfig.height
                    : width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
            setBounds(0, 0, width, height);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setColor(Color.BLACK);
            mBorder.setStrokeWidth(mConfig.borderSize);
        }

        @Override
        public void draw(Canvas canvas) {
            // Until its bitmap arrives, and for good after a failed fetch, the picture keeps zero
            // bounds and draws nothing; the library shows its placeholder while loading and its
            // error image on failure.
            if (mBitmap == null) {
                return;
            }
            RectF rect = new RectF(getBounds());
            canvas.drawRoundRect(rect, mConfig.borderRadius, mConfig.borderRadius, mPaint);
            if (mConfig.showBorder) {
                canvas.drawRoundRect(rect, mConfig.borderRadius, mConfig.borderRadius, mBorder);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** The settings of one rendering; {@link #into} renders. */
    public static class RichTextConfigBuild {
        final String source;
        Object tag;
        float borderRadius;
        float borderSize = 1f;
        boolean showBorder = true;
        int width;
        int height;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Ties the rendering to a tag (usually the screen) so that RichText.clear(tag) releases it. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild borderRadius(float radius) {
            borderRadius = radius;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        /** Picture size in px; Integer.MAX_VALUE fills the text width, Integer.MIN_VALUE keeps the aspect. */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(this);
            if (tag != null) {
                synchronized (BOUND) {
                    List<RichText> texts = BOUND.get(tag);
                    if (texts == null) {
                        texts = new ArrayList<>();
                        BOUND.put(tag, texts);
                    }
                    texts.add(richText);
                }
            }
            richText.render(textView);
            return richText;
        }
    }
}
