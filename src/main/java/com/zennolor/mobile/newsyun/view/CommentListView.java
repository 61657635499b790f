/*
 * Renders a list of comments as child TextViews of this LinearLayout, rebuilding every child from
 * mDatas on each notifyDataSetChanged. Each row reads "name: content" or "name 回复 replyName:
 * content". Every name is a colored clickable span that opens that user's DynamicPersonalActivity.
 * Taps and long presses on a row reach the item listeners with its index only when the row's
 * CircleMovementMethod reports that the touch passed through to the TextView instead of landing on
 * a span.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.Interface.SpannableClickable;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.state.DynamicPersonalActivity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicCommentListEntity;
import com.zennolor.mobile.newsyun.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

	private int itemColor;
	/**
	 * Passed to CircleMovementMethod as both of its color arguments.
	 */
	private int itemSelectorColor;
	private List<DynamicCommentListEntity> mDatas;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public OnItemLongClickListener getOnItemLongClickListener() {
		return onItemLongClickListener;
	}

	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * A null list is replaced by an empty one, so after this call getDatas never returns null and
	 * the view is left with no children. The list is kept by reference: later edits to it appear
	 * only after notifyDataSetChanged.
	 */
	public void setDatas(List<DynamicCommentListEntity> datas) {
		mDatas = datas == null ? new ArrayList<DynamicCommentListEntity>()
				: datas;
		notifyDataSetChanged();
	}

	public List<DynamicCommentListEntity> getDatas() {
		return mDatas;
	}

	public CommentListView(Context context) {
		super(context);
	}

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
	}

	/**
	 * Reads praise_item_color and praise_item_selector_color of PraiseListView. Recycled in finally
	 * even if reading throws.
	 */
	protected void initAttrs(AttributeSet attrs) {
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs,
				R.styleable.PraiseListView, 0, 0);
		try {
			itemColor = ta.getColor(R.styleable.PraiseListView_praise_item_color,
					getResources().getColor(R.color.praise_item_default));
			itemSelectorColor = ta.getColor(R.styleable.PraiseListView_praise_item_selector_color,
					getResources().getColor(
							R.color.praise_item_selector_default));
		} finally {
			ta.recycle();
		}
	}

	private LayoutInflater layoutInflater;

	/**
	 * Removes all children first, so repeated calls never duplicate rows. Each row is added at its
	 * own index with match-parent width and wrap-content height.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		if (mDatas == null || mDatas.size() == 0) {
			return;
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		int len = mDatas.size();
		View item;
		for (int i = 0; i < len; i++) {
			item = getView(i);
			if (item == null) {
				throw new NullPointerException(
						"listview item layout is null, please check getView()...");
			}
			addView(item, i, params);
		}
	}

	/**
	 * 只针对评论内容的控件
	 * 
	 * @param position
	 */
	private View getView(final int position) {
		// The inflater is created on the first row and reused for the rest.
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(getContext());
		}
		// Inflated without a parent; the row's layout params come from addView in
		// notifyDataSetChanged.
		View v = layoutInflater.inflate(R.layout.dy_item_comment, null, false);
		TextView commentTv = (TextView) v.findViewById(R.id.commentTv);
		// Each row gets its own movement method, so its click handlers ask only that instance
		// whether the last touch hit a span.
		final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(
				itemSelectorColor, itemSelectorColor);
		DynamicCommentListEntity commentConfig = mDatas.get(position);
		String commentName = commentConfig.getCommentUserName();
		int commentUserId = commentConfig.getCommentUserId();
		String replyName = "";
		// A zero reply user id means the comment is not a reply. A nonzero id with an empty name
		// also adds no reply segment, because of the isEmpty check below.
		if (commentConfig.getReplyCommentUserId() != 0) {
			replyName = commentConfig.getReplyCommentUserName();
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// 可点击的评论者昵称
		builder.append(setClickableSpan(commentName, commentUserId + ""));
		if (!TextUtils.isEmpty(replyName)) {
			builder.append(" 回复 ");
			builder.append(setClickableSpan(replyName,
					commentConfig.getReplyCommentUserId() + ""));
		}
		// 评论内容
		builder.append(": ");
		// Example: commenter A with id 5 replying to B with id 7, content "hi", gives "A 回复 B:
		// hi", where A and B are spans that open the pages for ids 5 and 7.
		builder.append(UrlUtils.formatUrlString(commentConfig
				.getCommentContent()));
		commentTv.setText(builder);
		commentTv.setMovementMethod(circleMovementMethod);
		commentTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (circleMovementMethod.isPassToTv()) {// 如果事件透传，再处理item点击事件，否则识为点击了span
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position);
					}
				}
			}
		});
		commentTv.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (circleMovementMethod.isPassToTv()) {// 如果事件透传，在处理长按事件,否则不识为长按
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(position);
					}
					// Returns true only when the long press was handled as a row press; otherwise
					// the event is left unconsumed.
					return true;
				}
				return false;
			}
		});
		return v;
	}

	/**
	 * 为指定的string添加点击事件
	 * 
	 * @param text
	 * @param id
	 */
	private SpannableString setClickableSpan(String text, final String id) {
		SpannableString spStr = new SpannableString(text);
		// 点击昵称打开该用户的个人页
		SpannableClickable colorSpan = new SpannableClickable(itemColor) {

			@Override
			public void onClick(View widget) {
				// Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK. id
				// is always built from an int plus "", so parseInt receives a decimal number.
				Intent intent = new Intent(App.getInstance(),
						DynamicPersonalActivity.class);
				intent.putExtra("otherId", Integer.parseInt(id));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				App.getInstance().startActivity(intent);
			}
		};
		// The span covers the whole name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading
		// onto text appended after it.
		spStr.setSpan(colorSpan, 0, spStr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spStr;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(int position);
	}
}
