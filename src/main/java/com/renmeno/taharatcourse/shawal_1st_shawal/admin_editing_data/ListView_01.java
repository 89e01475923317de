/*
 * Array adapter that renders each Model as a row from sub_child_listview showing its title and
 * description.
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

public class ListView_01 extends ArrayAdapter<Model> {


    private Activity context;
    private List<Model> courseList;


    public ListView_01(Activity context, List<Model> courseList) {
        // listview_01 is used only by ArrayAdapter's own view creation, such as drop-down views,
        // because getView below inflates sub_child_listview instead.
        super(context, R.layout.listview_01, courseList);
        this.context = context;
        this.courseList = courseList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated for each position and convertView is not reused.
        View listViewItem = inflater.inflate(R.layout.sub_child_listview, null, true);

        TextView tvTitle = listViewItem.findViewById(R.id.tvTitleHome);
        TextView tvDes1 = listViewItem.findViewById(R.id.tvDes1Home);

        // The row text comes straight from the Model's title and description getters; a null value
        // shows as empty text.
        Model courseTitle = courseList.get(position);
        tvTitle.setText(courseTitle.getTitle());
        tvDes1.setText(courseTitle.getTitleDescription());

        return listViewItem;

    }
}
