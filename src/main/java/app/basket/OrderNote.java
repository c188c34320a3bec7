/*
 * Holds a note attached to an order as an immutable value: a required title and description plus
 * optional content. Changes go through copy and copy$default, which return a new note instead of
 * editing this one.
 */
package app.basket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderNote {

	public final String title;

	public final String description;

	public final String content;

	/**
	 * content may be null; a null title or description makes the checks throw.
	 */
	public OrderNote(String title, String description, String content) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(description, "description");
		this.title = title;
		this.description = description;
		this.content = content;
	}

	// Bit 4 of mask makes content fall back to null.
	public OrderNote(String title, String description, String content, int mask, DefaultConstructorMarker marker) {
		this(title, description, (mask & 4) != 0 ? null : content);
	}

	// Each set bit of mask keeps this object's value for that argument.
	public static OrderNote copy$default(OrderNote orderNote, String title, String description, String content, int mask, Object handler) {
		if ((mask & 1) != 0) {
			title = orderNote.title;
		}
		if ((mask & 2) != 0) {
			description = orderNote.description;
		}
		if ((mask & 4) != 0) {
			content = orderNote.content;
		}
		return orderNote.copy(title, description, content);
	}

	public final OrderNote copy(String title, String description, String content) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(description, "description");
		return new OrderNote(title, description, content);
	}

	public final String getContent() {
		return this.content;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof OrderNote)) {
			return false;
		}
		OrderNote orderNote = (OrderNote) object;
		return Intrinsics.areEqual(this.title, orderNote.title) && Intrinsics.areEqual(this.description, orderNote.description) && Intrinsics.areEqual(this.content, orderNote.content);
	}

	@Override
	public int hashCode() {
		int hashCode = ((this.title.hashCode() * 31) + this.description.hashCode()) * 31;
		String content = this.content;
		// A null content hashes as 0, which keeps hashCode consistent with equals, since equals
		// treats two null contents as equal.
		return hashCode + (content == null ? 0 : content.hashCode());
	}

	@Override
	public String toString() {
		return "OrderNote(title=" + this.title + ", description=" + this.description + ", content=" + this.content + ')';
	}
}
