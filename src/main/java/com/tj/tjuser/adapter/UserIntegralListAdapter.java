/*
 * Lists point records for the user. Callers append pages with addContents or empty the list with
 * clear, and neither call notifies the RecyclerView, so the caller must do that. Each row shows
 * the score, its description and its creation time, colored by whether the score text contains a
 * plus sign. Row clicks go to the listener given by setListener, along with the adapter position.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *   用户积分列表适配器
 */
public class UserIntegralListAdapter extends RecyclerView.Adapter<UserIntegralListAdapter.MyIntegralViewHolder> {

    public static final String TAG = "UserIntegralListAdapter";
    /**
     * Passed to each holder when it is created, so setListener must be called before rows are
     * first laid out; later calls do not reach existing holders.
     */
    private MyOnItemClickListener listener;

    /**
     * Stays null until the first addContents, and getItem and getItemCount treat null as an empty
     * list.
     */
    private List<UserIntegralBean> contents;
    private Context mContext;


    public UserIntegralListAdapter(Context context){
        mContext=context;
    }

    public void setListener(MyOnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * Appends rather than replaces, and a null argument still creates the empty list.
     */
    public void addContents(List<UserIntegralBean> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<UserIntegralBean>();
        }
        if(contents!=null){
            this.contents.addAll(contents);
        }
    }

    /**
     * Empties the list but keeps the instance, so later addContents calls append to it.
     */
    public void clear() {
        if (this.contents != null) {
            this.contents.clear();
        }
    }

    @Override
    public MyIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyIntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_item_userintegral, parent,
                false), listener);
    }

    @Override
    public void onBindViewHolder(MyIntegralViewHolder holder, int position) {
        holder.setData(getItem(position),mContext);
    }

    public UserIntegralBean getItem(int position) {
        if (contents != null) {
            // A position outside the list makes List.get throw.
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public class MyIntegralViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;

        TextView integral_content;
        TextView integral_createtime;
        TextView integral_getscore;

        public MyIntegralViewHolder(View itemView,MyOnItemClickListener myOnItemClickListener) {
            super(itemView);

            this.myOnItemClickListener=myOnItemClickListener;
            itemView.setOnClickListener(this);

            integral_content= itemView.findViewById(R.id.integral_content);
            integral_createtime=itemView.findViewById(R.id.integral_createtime);
            integral_getscore=itemView.findViewById(R.id.integral_getscore);
        }

        public void setData(UserIntegralBean bean,Context context) {
            if(bean!=null) {
                String score=bean.getScore();
                // For example, "+10" shows the score in the theme color and the text in the title
                // color, while "-5" or "10" shows both in black.
                if(score.contains("+")){
                    integral_content.setTextColor(context.getResources().getColor(R.color.base_title_color));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.color_theme));
                }else{
                    integral_content.setTextColor(context.getResources().getColor(R.color.black));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.black));
                }
                integral_getscore.setText(score);
                integral_content.setText(bean.getContent());
                integral_createtime.setText(bean.getCreation_time());
            }
        }

        @Override
        public void onClick(View v) {
            if(myOnItemClickListener!=null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is being
                // removed, and that value is passed on unchanged.
                myOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
