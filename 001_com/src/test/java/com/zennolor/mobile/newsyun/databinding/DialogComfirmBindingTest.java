package com.zennolor.mobile.newsyun.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogComfirmBindingTest {

    @Test
    public void inflatesTheLayoutAndBindsItsViews() {
        DialogComfirmBinding binding = DialogComfirmBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.content);
        assertSame(binding.tvConfirm, binding.getRoot().findViewById(com.zennolor.mobile.newsyun.R.id.tv_confirm));
    }
}
