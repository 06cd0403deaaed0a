/*
 * Shows a list of blog posts in a RecyclerView: onCreateViewHolder inflates item_blog rows,
 * onBindViewHolder fills each one from dataSet and gives it the adapter's click listener, and
 * updateBlogs swaps in a new list. A tap on a row's container goes back through
 * OnBlogClickListener to whoever built the adapter. dataSet is the caller's own mutable list and
 * is changed in place, so the adapter and the caller share it.
 */
package fi.velvotro.polarflow.activity.main.blog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBlogBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.blog.BlogPost

class BlogAdapter(
    private val listener: BlogAdapter.OnBlogClickListener,
    private val dataSet: MutableList<BlogPost>
) : RecyclerView.Adapter<BlogAdapter.BlogViewHolder>() {

    /**
     * Implemented by the screen that owns the list and called with the post whose row was tapped.
     */
    interface OnBlogClickListener {
        fun onBlogClicked(post: BlogPost)
    }

    // Provide a reference to the views for each data item
    class BlogViewHolder private constructor(
        private val binding: ItemBlogBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read only when a row is tapped, so attachListener has to set it before the first click
         * or Kotlin throws on the uninitialized property.
         */
        lateinit var listener: OnBlogClickListener

        companion object {
            fun create(parent: ViewGroup): BlogViewHolder {
                val binding = ItemBlogBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_blog, parent, false)
                )
                return BlogViewHolder(binding)
            }
        }

        fun attachListener(listener: OnBlogClickListener) {
            this.listener = listener
        }

        fun bindBlogPost(item: BlogPost) {
            binding.valueText.text = item.header
            binding.titleText.text = item.excerpt
            when (item.image) {
                null -> binding.icon.setImageResource(R.drawable.ic_polar_logo)
                else -> binding.icon.setImageBitmap(item.image)
            }
            // Both branches set foreground and alpha because holders are reused: a row that showed
            // a read post at 0.4 alpha would otherwise keep that look when rebound to an unread
            // one.
            if (item.isRead) {
                binding.icon.foreground = BaseApplication.app.getDrawable(R.color.color_background_blur)
                binding.valueText.alpha = 0.4f
                binding.titleText.alpha = 0.4f
            } else {
                binding.icon.foreground = null
                binding.valueText.alpha = 1.0f
                binding.titleText.alpha = 1.0f
            }
            // The click handler is replaced on every bind and captures this item, so a recycled
            // holder reports the post it now shows.
            binding.container.setOnClickListener {
                listener.onBlogClicked(item)
            }
        }
    }

    class BlogDiffCallback(
        private val oldBlogList: List<BlogPost>,
        private val newBlogList: List<BlogPost>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldBlogList.size

        override fun getNewListSize() = newBlogList.size

        /**
         * Rows count as the same post when their links match, and their excerpts decide whether
         * the row's content changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBlogList[oldItemPosition].link == newBlogList[newItemPosition].link
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBlogList[oldItemPosition].excerpt == newBlogList[newItemPosition].excerpt
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BlogViewHolder.create(parent)

    /**
     * Diffs the current dataSet against blogs before the shared list is replaced, then copies
     * blogs into it and asks for a full rebind.
     */
    fun updateBlogs(blogs: List<BlogPost>) {
        val diffResult = DiffUtil.calculateDiff(BlogDiffCallback(dataSet, blogs))
        diffResult.dispatchUpdatesTo(this)
        dataSet.clear()
        dataSet.addAll(blogs)
        notifyDataSetChanged()
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(
        holder: BlogViewHolder,
        position: Int
    ) = with(holder) {
        bindBlogPost(dataSet[position])
        attachListener(this@BlogAdapter.listener)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
