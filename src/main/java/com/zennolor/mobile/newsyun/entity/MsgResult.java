/*
 * Pairs a success flag with a list of Message records, each carrying its own replys list.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of the user's comment messages.
 */
public class MsgResult extends BaseEntity {

    private boolean success;
    private List<Message> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null when setMsg was never called, so callers that iterate it need to check first.
     */
    public List<Message> getMsg() {
        return msg;
    }

    public void setMsg(List<Message> msg) {
        this.msg = msg;
    }
}
