/*
 * Fills a RecyclerView grid of promoted apps from three parallel lists of store links, icon URLs
 * and names. Each cell loads its icon with Glide, and tapping a cell opens that app's link with an
 * ACTION_VIEW intent. Cell backgrounds rotate through six images in the order cells are bound.
 */
package zalledex.creditscorereport.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.creditscorereport.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.MyViewHolder> {

    ArrayList<String> dLink = new ArrayList<>();
    ArrayList<String> dName = new ArrayList<>();
    ArrayList<String> dIcon = new ArrayList<>();
    SparseBooleanArray mSparseBooleanArray;
    int width;
    private Context context;
    private int count = 0;

    private static LayoutInflater inflater = null;
    private Drawable background = null;

    /**
     * The lists are kept as the same objects passed in. All three are read by the same position,
     * so they must be the same length, and getItemCount uses dLink's size.
     */
    public AppList_Adapter_splash1(Context context, ArrayList<String> linkList, ArrayList<String> iconList, ArrayList<String> nameList) {
        this.context = context;
        this.dLink = linkList;
        this.dName = nameList;
        this.dIcon = iconList;
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }

    @Override
    public AppList_Adapter_splash1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_appstore, parent, false);

        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txtname.setText(dName.get(position));
        holder.txtname.setSelected(true);

        // Loads the icon from its URL, showing the launcher icon until the image arrives.
        Glide.with(context)
                .load(dIcon.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .crossFade()
                .into(holder.imgIcon);


        // position is captured when the cell is bound, and the click opens that entry's link with
        // whatever app handles the URI.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(dLink.get(position));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
        // count runs 0 through 5 and back across bind calls, not across positions. For example,
        // the first six binds get backgrounds 1 to 6 and the seventh gets background 1, so a cell
        // bound again after scrolling can get a different one.
        if (count == 0) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_1);
            count++;
        } else if (count == 1) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_2);
            count++;
        } else if (count == 2) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_3);
            count++;
        } else if (count == 3) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_4);
            count++;
        } else if (count == 4) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_5);
            count++;
        } else if (count == 5) {
            background = context.getResources().getDrawable(R.mipmap.applist1_bg_6);
            count = 0;
        }

        holder.cv_main2.setBackground(background);

        System.gc();

    }

    @Override
    public int getItemCount() {
        return dLink.size();
    }

    /**
     * Holds the name, icon and background frame views, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView txtname;
        public ImageView imgIcon;
        public FrameLayout cv_main2;

        public MyViewHolder(View view) {
            super(view);

            position = getAdapterPosition();
            imgIcon = view.findViewById(R.id.imglogo);
            txtname = view.findViewById(R.id.txtname);
            cv_main2 = view.findViewById(R.id.cv_main2_bc);

        }
    }
}
