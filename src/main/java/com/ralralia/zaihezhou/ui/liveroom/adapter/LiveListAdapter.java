/*
 * Adapter for a list of Content items whose row layout is chosen for the whole list by the current
 * TemplateStyle. One style code gives a widescreen live row, another a news-template row, and any
 * other code, or no style at all, gives the plain live-list row. Items are appended with
 * addContents and removed with clear, and neither call notifies the RecyclerView. The context and
 * inflater come from the parent of the first holder created, and every bound holder is kept out of
 * recycling.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.styletype.StyleType;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.ralralia.zaihezhou.ui.viewholder.LiveViewListHolder;
import com.ralralia.zaihezhou.ui.viewholder.NewsViewTempleHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "LiveListAdapter";

    private LayoutInflater inflater;
    private Context context;
    private List<Content> contents;
    private TemplateStyle templateStyle;

    /**
     * Creates the backing list lazily; a null argument adds nothing.
     */
    public void addContents(List<Content> contentList){
        if(this.contents==null){
            this.contents=new ArrayList<>();
        }
        if(contentList !=null)
        {
            this.contents.addAll(contentList);
        }
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        // A null style is replaced by a fresh TemplateStyle, so onCreateViewHolder meets a null
        // style only before this setter is first called.
        if (templateStyle==null){
            templateStyle=new TemplateStyle();
        }
        this.templateStyle = templateStyle;
    }

    public void clear(){
        if(contents!=null)
        {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is set here rather than in a constructor, so onBindViewHolder depends on a
        // holder having been created first, which RecyclerView does before any bind.
        if(inflater==null)
        {
            context=parent.getContext();
            inflater=LayoutInflater.from(context);
        }

        RecyclerView.ViewHolder itemholder = null;
        // viewType is ignored: every holder created takes the kind chosen by the style at that
        // moment, e.g. when typeTheme returns 141, every row gets a widescreen holder.
        if (templateStyle == null || templateStyle.getStyle() == null) {
            itemholder= new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout,null));
        }else{
            if (StyleType.typeTheme(templateStyle.getStyle()) == 141) {
                itemholder = new HomeLiveWidescreenViewListHolder(inflater.inflate(R.layout.base_home_live_item_widescreen,null));
            }else if (StyleType.typeTheme(templateStyle.getStyle()) == 142){
                // Unlike the other branches, this inflation passes the parent without attaching,
                // so the row keeps its layout parameters.
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                itemholder = new NewsViewTempleHolder(contentView);
            }else{
                itemholder= new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout,null));
            }
        }

        return itemholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder!=null) {
            // Holders are marked non-recyclable before binding, so a holder scrolled away is not
            // put back in the pool and a new one is inflated in its place.
            holder.setIsRecyclable(false);
        }
        if(holder instanceof LiveViewListHolder)
        {
            LiveViewListHolder contentHolder=(LiveViewListHolder)holder;
            contentHolder.setData(getItem(position),context);
        }else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            HomeLiveWidescreenViewListHolder contentHolder = (HomeLiveWidescreenViewListHolder) holder;
            contentHolder.setData(context,getItem(position));
        }else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder contentHolder= (NewsViewTempleHolder) holder;
            contentHolder.setContext(context);
            contentHolder.setData(getItem(position));
        }
    }

    /**
     * Returns null only when no list exists yet; an index outside the list throws from List.get.
     */
    public Content getItem(int position){
        if(this.contents!=null)
        {
            return this.contents.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if(this.contents!=null)
        {
            return this.contents.size();
        }
        return 0;
    }
    
}
