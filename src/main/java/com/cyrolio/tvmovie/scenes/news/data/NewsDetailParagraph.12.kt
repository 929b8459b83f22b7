package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "paragraphType" JSON field selects each paragraph subclass by its SerialName.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
	protected var id: String = ""

	/**
	 * The "productType" JSON field picks the subclass, so "amazon" decodes to Amazon.
	 */
	@Serializable
	@JsonClassDiscriminator("productType")
	sealed class Product {
		@Serializable
		@SerialName("amazon")
		data class Amazon(val amazon: AmazonContent) : Product()
		@Serializable
		@SerialName("manual")
		data class Manual(val manual: ManualContent) : Product()
	}
	@Serializable
	@SerialName("productAutoComparison")
	data class ProductAutoComparison(val productAutoComparison: ProductAutoComparisonWrapper) : NewsDetailParagraph()
}
