// Stand-in for the BRVAH 3.x name viewholder.BaseViewHolder (not served), on the 2.x BaseViewHolder that shares its package.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
