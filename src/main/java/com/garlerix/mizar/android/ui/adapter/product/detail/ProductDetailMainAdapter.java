/*
 * Supplies a RecyclerView with a fixed number of rows, each one an inflation of the layout id
 * given to the constructor wrapped in a bare ViewHolder. Binding leaves the inflated views exactly
 * as they come from the layout.
 */
package com.garlerix.mizar.android.ui.adapter.product.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ProductDetailMainAdapter extends RecyclerView.Adapter<ProductDetailMainAdapter.ViewHolder> {

    private static int LIST_ADAPTER = 0;
    private static int GRID_ADAPTER = 1;

    private Context context;

    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    View view ;

    private int layoutId ;

    int adapterType ; //0 自定义ListView 1 自定义GridView

    public ProductDetailMainAdapter(Context context, int layoutId,int adapterType){
        this.context=context ;
        this.layoutId = layoutId ;
        this.adapterType = adapterType ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params
        // while RecyclerView still does the attaching.
        view=LayoutInflater.from(context).inflate(layoutId,viewGroup,false);
        ViewHolder  viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    }

    RecyclerView.Adapter getConcreteAdapter(){
        if(adapterType == LIST_ADAPTER){
        }
        if(adapterType == GRID_ADAPTER){

        }
        return null ;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 8 regardless of any data, so the RecyclerView shows eight
        // copies of the layout.
        return 8;
    }
    /*
    基本的ViewHolder
     */
    public class ViewHolder
    extends RecyclerView.ViewHolder
    {

        public View view ;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
