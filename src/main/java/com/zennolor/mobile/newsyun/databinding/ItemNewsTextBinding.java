/*
 * Binds the item_news_text layout for a text-only news row under a LinearLayout root. The row has
 * title, abstract, source and time text views, an audio icon inside a clickable RelativeLayout,
 * and a divider view. inflate creates the tree and hands it to bind, which resolves all seven
 * children in a fixed order. Every field is set only once, in the private constructor, so callers
 * can hold a binding and reuse its view references.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ItemNewsTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView newsAbstract;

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

  private ItemNewsTextBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView newsAbstract, @NonNull ImageView newsAudio,
      @NonNull RelativeLayout newsAudioClick, @NonNull TextView newsSource,
      @NonNull TextView newsTime, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.line = line;
    this.newsAbstract = newsAbstract;
    this.newsAudio = newsAudio;
    this.newsAudioClick = newsAudioClick;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added manually, so the same root goes to bind whether
    // or not it was attached. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_news_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed line, news_abstract, news_audio, news_audio_click, news_source, news_time,
    // news_title. For instance, if the first four are present and news_source is not, id still
    // holds R.id.news_source when the break lands below, and that is the name reported.
    missingId: {
      id = R.id.line;
      // line is typed as plain View, so any widget with that ID satisfies this lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.news_abstract;
      TextView newsAbstract = ViewBindings.findChildViewById(rootView, id);
      if (newsAbstract == null) {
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

      // Constructed only after all seven children are found; the root must be a LinearLayout, or
      // the cast throws.
      return new ItemNewsTextBinding((LinearLayout) rootView, line, newsAbstract, newsAudio,
          newsAudioClick, newsSource, newsTime, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
