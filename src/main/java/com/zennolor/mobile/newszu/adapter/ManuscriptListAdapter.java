/*
 * Binds manuscript entries into rows that show the title, the release date and a
 * company-plus-status line, with single selection and a delete button. convert colours the
 * selected item's title. A row tap clears the selected flag on every item, marks the tapped one,
 * rebinds all rows, then calls the item listener. Delete taps go to the DeleteListener with the
 * row position; the adapter itself removes nothing.
 */
package com.zennolor.mobile.newszu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.DeleteListener;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

import java.util.List;

public class ManuscriptListAdapter extends BaseQuickAdapter<MyListBean.ListBean,ManuscriptListAdapter.ViewHolder> {

    /**
     * With LIST_TYPE_NO_SOURCE the source line is hidden. Any other type leaves its visibility as
     * the layout defines it.
     */
    public static final int LIST_TYPE_NO_SOURCE = 1;
    public static final int LIST_TYPE_SOURCE = 2;

    private int type;
    private Context context;
    /**
     * This is the same list passed to the superclass, so the selection loop walks the items that
     * are displayed.
     */
    private List<MyListBean.ListBean> listData;
    private OnListItemClickListener listener;

    public void setDeleteListener(DeleteListener dListener) {
        this.dListener = dListener;
    }
    private DeleteListener dListener;
    public ManuscriptListAdapter(Context context, List<MyListBean.ListBean> listData,int type) {
        super(R.layout.manuscript_list_item,listData);
        this.context = context;
        this.listData = listData;
        this.type = type;
    }


    @Override
    protected void convert(ViewHolder helper, MyListBean.ListBean item) {
        // The position is captured when the row is bound and passed unchanged to both listeners.
        final int position = helper.getAdapterPosition();
        if (type == LIST_TYPE_NO_SOURCE){
            helper.tv_source.setVisibility(View.GONE);
        }
        helper.manuscript_list_title.setText(item.getTitle());
        if (item.isSelected()) {
            helper.manuscript_list_title.setTextColor(context.getResources().getColor(R.color.list_click_color));
        } else {
            helper.manuscript_list_title.setTextColor(context.getResources().getColor(R.color.black));
        }
        helper.manuscript_list_time.setText(item.getReleaseDate());
        // Joins the two values with a space, for example companyName "X" and status "Y" show as "X
        // Y". A null value appears as the text "null".
        helper.tv_source.setText(item.getCompanyName()+" "+item.getStatus());
        helper.rl_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps at most one item selected. notifyDataSetChanged
                // then recolours all titles.
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
                // Both listeners are optional, so a tap does nothing beyond selection until one is
                // set.
                if (listener != null) {
                    listener.onClick(view, position);
                }
            }
        });
        helper.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dListener != null){
                    dListener.OnDeleteClick(view,position);
                }
            }
        });
    }

    public void setItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per holder, so convert only assigns values to them.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView manuscript_list_title;
        TextView manuscript_list_time;
        TextView tv_source;
        RelativeLayout rl_list_item;
        TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            manuscript_list_title = itemView.findViewById(R.id.manuscript_list_title);
            manuscript_list_time = itemView.findViewById(R.id.manuscript_list_time);
            tv_source = itemView.findViewById(R.id.tv_source);
            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
