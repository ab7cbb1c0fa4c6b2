/*
 * Lists serials as tiles showing an image plus the coin and star cost, with a blocking overlay
 * over serials not yet unlocked. setAllSerials supplies the list, onBind fills a tile, and a tap
 * reports the tile's adapter position to SerialItemClickListener. Holders are marked
 * non-recyclable on every bind.
 */
package com.garrivan.indiandailysoaplover.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.POJO.Serial;
import com.garrivan.indiandailysoaplover.R;

import java.util.ArrayList;
import java.util.List;

public class SerialsAdapter extends RecyclerView.Adapter<SerialsAdapter.SerialsViewHolder> {

    private List<Serial> allSerials;
    private Context context;
    private SerialItemClickListener listener;

    public SerialsAdapter(Context context,SerialItemClickListener listener){
        this.context=context;
        this.allSerials=new ArrayList<>();
        this.listener=listener;
    }

    @NonNull
    @Override
    public SerialsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.serial_item_view,parent,false);
        return new SerialsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerialsViewHolder holder, int position) {
        // While this flag is set, RecyclerView does not return the holder to its pool for reuse,
        // so scrolling inflates new holders instead.
        holder.setIsRecyclable(false);
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return allSerials.size();
    }

    /**
     * An empty list is ignored and the previous serials stay shown; a non-empty list is stored by
     * reference and every tile is redrawn.
     */
    public void setAllSerials(List<Serial> serials) {
        if (!serials.isEmpty()){
            this.allSerials = serials;
            notifyDataSetChanged();
        }
    }

    public List<Serial> getAllSerials() {
        return allSerials;
    }

    public class SerialsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView serialImage;
        private final TextView moneyRequired,starsRequired;
        private final RelativeLayout layout;

        public SerialsViewHolder(@NonNull View itemView) {
            super(itemView);
            serialImage=itemView.findViewById(R.id.serial_imageView);
            moneyRequired=itemView.findViewById(R.id.money_required);
            starsRequired=itemView.findViewById(R.id.stars_required);
            layout=itemView.findViewById(R.id.blockingLayout_serialsItemView);

            itemView.setOnClickListener(this);
        }

        private void onBind(int position){
            Serial serial = allSerials.get(position);
            moneyRequired.setText(String.valueOf(serial.getCoins()));
            starsRequired.setText(String.valueOf(serial.getStars()));
            // Treats getImage as a drawable resource id and resolves it through the context's
            // Resources.
            serialImage.setImageDrawable(context.getResources().getDrawable(serial.getImage()));
            if (serial.isUnlocked()){
                layout.setVisibility(View.INVISIBLE);
            }else{
                layout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onSerialItemClicked(getAdapterPosition());
        }
    }


    public interface SerialItemClickListener{
        public void onSerialItemClicked(int position);
    }

    /**
     * Delegates to the default, which returns 0 for every position, so all tiles share one view
     * type and layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
