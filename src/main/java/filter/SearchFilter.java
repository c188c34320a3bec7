/*
 * The has-flags record whether a term or a source was set through withTerm or withSource. Only
 * flagged values are written, and readExternal sets them again through the same methods. The
 * stream order is fixed and must match in both methods: term flag and optional UTF term, included
 * count and ints, excluded count and ints, then source flag and optional UTF source.
 */
package filter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes a filter for searches: an optional term, included and excluded ids
 * and an optional source. Written and read by {@link Externalizable}.
 */
public class SearchFilter implements Externalizable {
    private static final long serialVersionUID = 1L;

    /**
     * Both default to false. Assigning term or source directly, without the with-methods, leaves
     * the flag false, so writeExternal drops that value.
     */
    public boolean hasTerm, hasSource;
    public String term = "";
    public List<Integer> includedIds = new ArrayList<>();
    public List<Integer> excludedIds = new ArrayList<>();
    public String source = "";

    public SearchFilter withSource(String source) {
        this.hasSource = true;
        this.source = source;
        return this;
    }

    public SearchFilter withTerm(String term) {
        this.hasTerm = true;
        this.term = term;
        return this;
    }

    @Override
	public void readExternal(ObjectInput in) throws IOException {
		if(in.readBoolean())
			withTerm(in.readUTF());
		// Ids are appended to the current lists without clearing them first, so any ids already
		// present stay ahead of the ones read.
		int size = in.readInt();
		for (int i=0; i<size; i++)
			includedIds.add(in.readInt());
		size = in.readInt();
		for (int i=0; i<size; i++)
			excludedIds.add(in.readInt());
        if(in.readBoolean())
			withSource(in.readUTF());
	}

    @Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeBoolean(hasTerm);
		// writeUTF rejects null, so a filter built with withTerm(null) throws here.
		if(hasTerm)
			out.writeUTF(term);
		// Each list is written as its count followed by its values; included ids 3 and 7 become
		// int 2, int 3, int 7.
		int size = includedCount();
		out.writeInt(size);
        for (int i=0; i<size; i++)
			out.writeInt(includedIds.get(i));
		size = excludedCount();
		out.writeInt(size);
        for (int i=0; i<size; i++)
			out.writeInt(excludedIds.get(i));
        out.writeBoolean(hasSource);
        if(hasSource)
            out.writeUTF(source);
	}

    public String getTerm() {
        return term;
    }

    public int getIncludedId(int index) {
        return includedIds.get(index);
    }

    public int includedCount() {
        return includedIds.size();
    }

	/**
	 * Returns the live list rather than a copy, so changes made through it are included in the
	 * next write.
	 */
	public List<Integer> getIncludedIds() {
		return includedIds;
	}

    public int excludedCount() {
        return excludedIds.size();
    }

	public List<Integer> getExcludedIds() {
		return excludedIds;
	}
}
