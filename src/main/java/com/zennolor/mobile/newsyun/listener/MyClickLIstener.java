/*
 * Click callback interface that takes only the clicked View.
 */
package com.zennolor.mobile.newsyun.listener;

import android.view.View;

public interface MyClickLIstener {
        void OnClick(View view);
}
