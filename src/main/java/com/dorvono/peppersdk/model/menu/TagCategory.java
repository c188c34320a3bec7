package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tag category
 */
public class TagCategory implements Serializable {
	//region fields
	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("isFilter")
	private Boolean isFilter;

	@Expose
	@SerializedName("sort")
	private Integer sort;

	@Expose
	@SerializedName("values")
	private List<Tag> tags;
	//endregion

	/**
	 * Initialize a new instance of {@link TagCategory} from current instance but with new {@link Tag}s
	 *
	 * @param tags the {@link Tag}s
	 *
	 * @return the tagcategory
	 */
	public TagCategory copyWithTags(List<Tag> tags) {
		TagCategory tagCategory = new TagCategory();
		tagCategory.id = id;
		tagCategory.title = title;
		tagCategory.isFilter = isFilter;
		tagCategory.sort = sort;
		// The given list is stored as is, not copied, so later changes to it show in the new
		// category. The other fields are shared with this instance.
		tagCategory.tags = tags;

		return tagCategory;
	}

	/**
	 * Is this a filter?
	 *
	 * @return {@code true} if it is, {@code false} otherwise
	 */
	public boolean getFilter() {
		// A null flag counts as false.
		return isFilter != null && isFilter;
	}

	/**
	 * Gets the ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * Gets the sort value
	 */
	public int getSort() {
		// A null sort counts as 0, so such categories sort alongside any with an explicit 0.
		return sort == null ? 0 : sort;
	}

	/**
	 * Gets the tags
	 *
	 * @return the tags
	 */
	public List<Tag> getTags() {
		// Can be null. Unlike getSort and getFilter, this getter supplies no default.
		return tags;
	}

	/**
	 * Title getter.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * The tag itself
	 */
	public static class Tag implements Serializable {
		//region fields
		@Expose
		@SerializedName("id")
		private final String id;

		@Expose
		@SerializedName("title")
		private final String title;

		@Expose
		@SerializedName("sort")
		private final Integer sort;

		@Expose
		@SerializedName("imageUrl")
		private final String imageUrl;
		//endregion

		/**
		 * Initialize a new instance of {@link Tag}
		 *
		 * @param id       as given via API
		 * @param title    as given via API
		 * @param sort     where the tag should appear
		 * @param imageUrl to the image for the tag
		 */
		public Tag(String id, String title, Integer sort, String imageUrl) {
			this.id = id;
			this.title = title;
			this.sort = sort;
			this.imageUrl = imageUrl;
		}

		/**
		 * Gets the ID
		 *
		 * @return the ID
		 */
		public String getId() {
			return id;
		}

		/**
		 * Gets the imageurl
		 *
		 * @return the imageurl
		 */
		public String getImageUrl() {
			return imageUrl;
		}

		/**
		 * Gets the sort value
		 *
		 * @return the sort value
		 */
		public Integer getSort() {
			// Boxed and returned unchanged, so it can be null, unlike TagCategory.getSort.
			return sort;
		}

		/**
		 * Gets the title
		 */
		public String getTitle() {
			return title;
		}
	}
}
