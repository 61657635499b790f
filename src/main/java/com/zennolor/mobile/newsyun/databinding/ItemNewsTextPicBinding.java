/*
 * Binds the item_news_text_pic layout, a news row with a head image added under a RelativeLayout
 * root. It also holds title, source and time text views, an audio icon inside a clickable
 * RelativeLayout, and a divider view. Both inflate overloads end in bind, which checks seven
 * children in a fixed order and reports the first missing one by resource name. Bound views are
 * exposed as final public fields, and the root is reached through getRoot.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ItemNewsTextPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView newsAudio;

  @NonNull
  public final RelativeLayout newsAudioClick;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView newsTitle;

  private ItemNewsTextPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView head,
      @NonNull View line, @NonNull ImageView newsAudio, @NonNull RelativeLayout newsAudioClick,
      @NonNull TextView newsSource, @NonNull TextView newsTime, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.head = head;
    this.line = line;
    this.newsAudio = newsAudio;
    this.newsAudioClick = newsAudioClick;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTextPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTextPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that bind always gets the inflated item root. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_news_text_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTextPicBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is head, line, news_audio, news_audio_click, news_source, news_time,
    // news_title. Because id is assigned before each search, the thrown message names exactly the
    // first absent child; later absences go unreported.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
      // Any view type carrying R.id.line is accepted, because the field type is View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.news_audio;
      ImageView newsAudio = ViewBindings.findChildViewById(rootView, id);
      if (newsAudio == null) {
        break missingId;
      }

      id = R.id.news_audio_click;
      RelativeLayout newsAudioClick = ViewBindings.findChildViewById(rootView, id);
      if (newsAudioClick == null) {
        break missingId;
      }

      id = R.id.news_source;
      TextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.news_time;
      TextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; another type fails at this cast with
      // ClassCastException.
      return new ItemNewsTextPicBinding((RelativeLayout) rootView, head, line, newsAudio,
          newsAudioClick, newsSource, newsTime, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
