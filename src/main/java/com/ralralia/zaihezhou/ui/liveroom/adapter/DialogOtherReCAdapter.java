/*
 * RecyclerView adapter that shows one image per Content from a list supplied through setSend_List.
 * Each image URL is loaded with the imageLoader and optionsPhoto taken from ImageLoaderInterface.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
	private Context mContext;
	private List<Content> send_List;
	private LayoutInflater inflater;

	public DialogOtherReCAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);

	}

	/**
	 * Only the reference is stored and no change is signalled, so the caller must notify the
	 * adapter after setting a new list.
	 */
	public void setSend_List(List<Content> send_List) {
		this.send_List = send_List;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Because the root is null, the item layout's own layout_width and layout_height
		// attributes are not applied when the row is attached.
		View view = inflater.inflate(R.layout.dialog_flower_others_item, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		ViewHolder viewHolder = (ViewHolder) holder;
		Content content = send_List.get(position);
		// A null entry leaves the image view showing whatever a recycled holder last displayed.
		if (content != null){
			imageLoader.displayImage(content.getImgUrl(),viewHolder.photo_url,optionsPhoto);
		}
	}

	@Override
	public int getItemCount() {
		// Reports 0 until setSend_List has supplied a non-null list.
		return send_List == null? 0 : send_List.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView photo_url;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			photo_url = itemView.findViewById(R.id.photo_url);
		}
	}
}
