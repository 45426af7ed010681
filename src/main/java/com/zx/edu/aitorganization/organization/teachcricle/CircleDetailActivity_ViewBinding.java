/*
 * Copies the views of a CircleDetailActivity layout into the activity's fields and routes taps on
 * the iv_detail view to the activity's setClick method. unbind undoes this. The constructor runs
 * once per target. Every lookup is required, so a missing id or a view of the wrong class fails at
 * construction, and the quoted description names the field in the error. unbind may be called only
 * once: it clears each field and then detaches the one click listener it installed.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.widget.EmojiPanelView;
import com.zx.edu.aitorganization.widget.NineGridView;
import com.zx.edu.aitorganization.widget.SampleCoverVideo;
import com.zx.edu.aitorganization.widget.VerticalCommentWidget;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings are already cleared, which is
   * the state unbind checks before it does anything.
   */
  private CircleDetailActivity target;

  /**
   * Kept apart from target.ivDetail because unbind nulls that field first and still needs this
   * view to remove its click listener.
   */
  private View ivDetailView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window
   * hierarchy can be matched by id.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserJob = Utils.findRequiredViewAsType(source, R.id.txt_user_job, "field 'txtUserJob'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.imgTranslating = Utils.findRequiredViewAsType(source, R.id.img_translating, "field 'imgTranslating'", ImageView.class);
    // viewDivideLine, viewLine and viewLine2 are bound as plain View with no cast, so any view
    // class under those ids is accepted.
    target.viewDivideLine = Utils.findRequiredView(source, R.id.view_divide_line, "field 'viewDivideLine'");
    target.txtTranslationDesc = Utils.findRequiredViewAsType(source, R.id.txt_translation_desc, "field 'txtTranslationDesc'", TextView.class);
    target.txtTranslationContent = Utils.findRequiredViewAsType(source, R.id.txt_translation_content, "field 'txtTranslationContent'", TextView.class);
    target.layoutTranslation = Utils.findRequiredViewAsType(source, R.id.layout_translation, "field 'layoutTranslation'", LinearLayout.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publish_time, "field 'txtPublishTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.verticalCommentWidget = Utils.findRequiredViewAsType(source, R.id.vertical_comment_widget, "field 'verticalCommentWidget'", VerticalCommentWidget.class);
    target.layoutPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.layout_praise_and_comment, "field 'layoutPraiseAndComment'", LinearLayout.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'imageWatcher'", ImageWatcher.class);
    target.emojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'emojiPanelView'", EmojiPanelView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleCoverVideo.class);
    // The description names both the field and the setClick method, so if this view is missing,
    // the error reports both uses of it.
    View view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'setClick'");
    // The cast is done on the view already found, so the ImageView class check happens without a
    // second lookup.
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    ivDetailView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the step
    // that re-enables it, so a fast double tap calls setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so setClick receives the iv_detail view
        // itself.
        target.setClick(clickedView);
      }
    });
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after this.target has been
    // cleared.
    CircleDetailActivity target = this.target;
    // A second unbind call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgAvatar = null;
    target.txtUserName = null;
    target.txtUserJob = null;
    target.txtContent = null;
    target.txtState = null;
    target.imgTranslating = null;
    target.viewDivideLine = null;
    target.txtTranslationDesc = null;
    target.txtTranslationContent = null;
    target.layoutTranslation = null;
    target.nineGridView = null;
    target.txtLocation = null;
    target.txtPublishTime = null;
    target.txtSource = null;
    target.praiseContent = null;
    target.viewLine = null;
    target.verticalCommentWidget = null;
    target.layoutPraiseAndComment = null;
    target.imageWatcher = null;
    target.emojiPanelView = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.detailPlayer = null;
    target.ivDetail = null;
    target.viewLine2 = null;

    // The anonymous listener captures the activity through the final parameter. Clearing it breaks
    // the reference from the view back to the activity.
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
  }
}
