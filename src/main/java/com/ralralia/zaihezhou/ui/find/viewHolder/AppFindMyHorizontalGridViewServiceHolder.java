/*
 * Binds service buttons into a GridView whose column count spreads the buttons over the requested
 * number of rows, and passes taps to a HorizontalGridAppFindListener. setContext must be called
 * before the grid builds its cells, because cells are inflated from that context. Icons load
 * through imageLoader and options taken from ImageLoaderInterface.
 */
package com.ralralia.zaihezhou.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.ui.find.utils.HorizontalGridAppFindListener;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 服务宫格：按钮平分到rows行中
 */
public class AppFindMyHorizontalGridViewServiceHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    private Context context;
    private GridView gvService;

    public AppFindMyHorizontalGridViewServiceHolder(@NonNull View itemView) {
        super(itemView);
        gvService = itemView.findViewById(R.id.gv_service);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setButtonList(final List<AppFindButtonBean> buttonList, int rows, final HorizontalGridAppFindListener listener) {
        int count = buttonList != null ? buttonList.size() : 0;
        // The column count is the ceiling of count divided by rows, and never below 1. For
        // example, 7 buttons in 2 rows give (7+2-1)/2 = 4 columns, so the rows hold 4 and 3. With
        // 0 buttons the result is 0, which is raised to 1.
        gvService.setNumColumns(Math.max(1, (count + rows - 1) / Math.max(1, rows)));
        gvService.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty grid, so getItem and getView are never reached for
                // it.
                return buttonList != null ? buttonList.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return buttonList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused; only a null convertView is inflated. The name and
                // icon are rebound every time.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_app_home_service_button, parent, false);
                }
                AppFindButtonBean bean = buttonList.get(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
                imageLoader.displayImage(bean.getPictureUrl(), (ImageView) convertView.findViewById(R.id.iv_icon), options);
                return convertView;
            }
        });
        gvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.findButtonClick(buttonList.get(position));
                }
            }
        });
    }
}
