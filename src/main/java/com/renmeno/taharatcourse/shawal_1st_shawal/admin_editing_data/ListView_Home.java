/*
 * Shows a list of Model items as rows of R.layout.listview_home, with each item's title and
 * description in two TextViews. getView inflates a new row on every call and does not reuse
 * convertView. It reads the item at the given position from the same list object that was passed
 * to the constructor.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmeno.taharatcourse.R;

import java.util.List;

public class ListView_Home extends ArrayAdapter<Model> {

    private Activity context;
    private List<Model> courseList;

    public ListView_Home(Activity context, List<Model> courseList){
        super(context, R.layout.listview_home, courseList);
        this.context = context;
        this.courseList = courseList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent, the row root gets no layout params from the list, and the third
        // argument has no effect.
        View listViewItem = inflater.inflate(R.layout.listview_home, null, true);
        TextView titleHome = listViewItem.findViewById(R.id.tvTitleHome);
        TextView descriptionHome = listViewItem.findViewById(R.id.tvDes1Home);
        Model home = courseList.get(position);
        titleHome.setText(home.getTitle());
        descriptionHome.setText(home.getTitleDescription());

        return listViewItem;
    }

}
