package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.v2.LanguageUtil;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, View view);
    }

    private final ArrayList<CategoryModelClass> categories;
    private final LanguageUtil languageUtil;
    private final ImageLoader_new imageLoader;
    private OnCategoryClickListener onCategoryClickListener;

    public CategoryAdapter(Context context, ArrayList<CategoryModelClass> categories) {
        this.categories = categories;
        languageUtil = new LanguageUtil(context);
        imageLoader = new ImageLoader_new(context);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        CategoryModelClass category = categories.get(position);
        boolean marathi = languageUtil.getLanguageSavedName().equalsIgnoreCase(LanguageUtil.MARATHI);
        holder.title.setText(marathi ? category.getTitleMarathi() : category.getTitle());
        imageLoader.DisplayImage(category.getThumbLink(), holder.image);
        holder.newMark.setVisibility("true".equalsIgnoreCase(category.getNewTag()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCategoryClickListener != null) {
                    onCategoryClickListener.onCategoryClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;
        final ImageView newMark;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_category_title);
            image = (ImageView) itemView.findViewById(R.id.iv_category);
            newMark = (ImageView) itemView.findViewById(R.id.iv_category_new);
        }
    }
}
