package com.zx.edu.aitorganization.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * @function GlideModule
 */
public class AitGlideModule extends AppGlideModule {
}
