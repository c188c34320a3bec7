/*
 * Identifies one chosen filter by its FilterType, the id of its group and its own id. It is an
 * immutable value that works as a set or map key, because equals and hashCode cover all three
 * final fields.
 */
package app.basket;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedFilter {

	public final FilterType type;

	public final String groupId;

	public final String filterId;

	/**
	 * All three arguments are required; a null one makes the checks throw before any field is set.
	 */
	public SelectedFilter(FilterType type, String groupId, String filterId) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(groupId, "groupId");
		Intrinsics.checkNotNullParameter(filterId, "filterId");
		this.type = type;
		this.groupId = groupId;
		this.filterId = filterId;
	}

	public final String getFilterId() {
		return this.filterId;
	}

	public final String getGroupId() {
		return this.groupId;
	}

	public final FilterType getType() {
		return this.type;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof SelectedFilter)) {
			return false;
		}
		SelectedFilter selectedFilter = (SelectedFilter) object;
		return this.type == selectedFilter.type && Intrinsics.areEqual(this.groupId, selectedFilter.groupId) && Intrinsics.areEqual(this.filterId, selectedFilter.filterId);
	}

	@Override
	public int hashCode() {
		// type hashes through Enum.hashCode, which is identity-based, so this hash is stable only
		// within one process.
		return (((this.type.hashCode() * 31) + this.groupId.hashCode()) * 31) + this.filterId.hashCode();
	}

	@Override
	public String toString() {
		return "SelectedFilter(type=" + this.type + ", groupId=" + this.groupId + ", filterId=" + this.filterId + ')';
	}
}
