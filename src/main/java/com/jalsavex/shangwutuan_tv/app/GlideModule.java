/*
 * Registers the app's Glide module and turns off manifest scanning for legacy modules.
 */
package com.jalsavex.shangwutuan_tv.app;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
