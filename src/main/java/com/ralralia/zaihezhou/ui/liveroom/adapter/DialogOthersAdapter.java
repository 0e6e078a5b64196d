/*
 * ListView counterpart of DialogOtherReCAdapter: it inflates the same item layout and loads each
 * Content image URL through the imageLoader and optionsPhoto from ImageLoaderInterface.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

@Deprecated
public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface{


	private Context mContext;
	private List<Content> send_List;
	
	public DialogOthersAdapter(Context context){
		this.mContext = context;
	}
	

	@Override
    public int getCount() {
		return send_List == null ? 0 : send_List.size();
    }

	@Override
    public Object getItem(int position) {
		return send_List == null ? null : send_List.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A new row gets a holder stored as the view's tag, and a reused row reads it back, so
		// findViewById runs once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item,null);
			holder.photo_url = view.findViewById(R.id.photo_url);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// The list is not null-checked here; getCount returns 0 until setSend_List supplies a
		// list, so no row is requested before then.
		Content content = send_List.get(position);
		if (content != null){
			imageLoader.displayImage(content.getImgUrl(),holder.photo_url,optionsPhoto);
		}
		return view;
	}

	class ViewHolder{
		public ImageView photo_url;

	}

	/**
	 * Stores the reference only; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setSend_List(List<Content> send_List) {
		this.send_List = send_List;
	}
}
