package com.dorvono.peppersdk.model.menu;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product recommendation.
 * Indicates that product of the specified type and details has been recommended.
 */
public class ProductRecommendation implements Serializable {
	//region fields
	@Expose
	@SerializedName("type")
	private final String type;

	@Expose
	@SerializedName("productId")
	private final String productId;

	@Expose
	@SerializedName("title")
	private final String title;

	@Expose
	@SerializedName("description")
	private final String description;

	@Expose
	@SerializedName("imageUrl")
	private final String imageUrl;
	//endregion

	/**
	 * Core object initializer.
	 */
	public ProductRecommendation(String type, String productId, String title, String description, String imageUrl) {
		this.type = type;
		this.productId = productId;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}


	public String getImageUrl() {
		return imageUrl;
	}

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Parsed from the raw string on every call. Null, empty or unrecognised values give UNDEFINED.
	 */
	public ProductRecommendationType getType() {
		return ProductRecommendationType.fromKey(type);
	}

	//region internal

	/**
	 * This enum represents the <b>recommendation</b> type.
	 */
	public enum ProductRecommendationType {
		ADD("add"),
		/**
		 * Buy one get one FREE.
		 */
		BOGOF("bogof"),

		/**
		 * Unable to parse.
		 */
		UNDEFINED("");

		//region fields
		private final String apiKey;
		//endregion

		/**
		 * Sole constructor.
		 */
		ProductRecommendationType(String apiKey) {
			this.apiKey = apiKey;
		}

		public static ProductRecommendationType fromKey(String apiKey) {
			if (TextUtils.isEmpty(apiKey)) {
				return UNDEFINED;
			}

			// Locale.ROOT keeps the lowercasing independent of the device locale, so "BOGOF"
			// always matches "bogof".
			apiKey = apiKey.toLowerCase(Locale.ROOT);

			// UNDEFINED's empty key never matches here, because empty input has already returned.
			for (ProductRecommendationType type : values()) {
				if (TextUtils.equals(apiKey, type.apiKey)) {
					return type;
				}
			}

			return UNDEFINED;
		}
	}
	//endregion
}
