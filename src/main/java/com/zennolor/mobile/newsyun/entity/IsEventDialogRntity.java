package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply telling whether to show the event dialog.
 */
public class IsEventDialogRntity extends BaseEntity {
}
