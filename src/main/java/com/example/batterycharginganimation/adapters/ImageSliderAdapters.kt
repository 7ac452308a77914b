/*
 * Binds parallel lists of category names and thumbnail keys into grid cells; each tap opens
 * AnimationSelectionActivity for that category. The cell count comes from names alone, so links
 * needs at least as many entries.
 */
package com.example.batterycharginganimation.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.activities.AnimationSelectionActivity

/**
 * One grid cell per category. Every cell keeps the default view type 0, so CategoryAnimActivity's
 * span lookup gives each one column.
 */
class ImageSliderAdapters(
    var context: Context,
    var activity: Activity,
    var names: ArrayList<String>,
    var links: ArrayList<String>
) : RecyclerView.Adapter<ImageSliderAdapters.CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imageSlide)
        val name: TextView = itemView.findViewById(R.id.category_txt)
    }

    override fun getItemCount(): Int {
        return names.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToParent is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.slider_image_item, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.name.text = names[position]
        // Same URL form as SelectionAnimationAdapter's thumbnails: spaces in keys become '+'.
        val path = ("https://animations.example/public/" + links[position]).replace(" ", "+")
        Glide.with(context).load(path).into(holder.image)

        holder.itemView.setOnClickListener {
            val intent = Intent(activity, AnimationSelectionActivity::class.java)
            // AnimationSelectionActivity turns this name into its "AnimationCategories/<name>/"
            // storage prefix, so the shown name must match the storage folder.
            intent.putExtra("category", names[position])
            activity.startActivity(intent)
        }
    }
}
