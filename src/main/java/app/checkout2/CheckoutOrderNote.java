/*
 * Immutable value for one order note: a required title and description plus optional content.
 * Equality, hashing and toString all cover the three fields, so two notes with the same text are
 * interchangeable.
 */
package app.checkout2;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutOrderNote {
  public final String title;

  public final String description;

  public final String content;

  /**
   * Title and description throw on null, while content is accepted as null; it is the only
   * nullable field.
   */
  public CheckoutOrderNote(String title, String description, String content) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(description, "description");
    this.title = title;
    this.description = description;
    this.content = content;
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
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CheckoutOrderNote)) {
      return false;
    }
    var otherNote = (CheckoutOrderNote) other;
    if (!Intrinsics.areEqual(this.title, otherNote.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.description, otherNote.description)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.content, otherNote.content)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.title.hashCode();
    result = result * 31 + this.description.hashCode();
    var contentValue = this.content;
    // A null content adds 0 to the hash instead of throwing, after the title and description terms
    // in the usual multiply-by-31 scheme.
    result = result * 31 + (contentValue == null ? 0 : contentValue.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutOrderNote(title=" + this.title + ", description=" + this.description + ", content=" + this.content + ')';
  }
}
