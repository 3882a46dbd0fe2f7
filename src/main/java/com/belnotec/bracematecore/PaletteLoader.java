/*
 * Parses two raw text resources when constructed. In the records resource, every five lines form
 * one integer record, and each type-0 record becomes a PaletteEntry in the group chosen by its
 * index. The labels resource becomes one label per line. Both drop a leading byte-order mark from
 * their first line. On a read error the stack trace is printed and reading of that resource stops,
 * keeping what was read.
 */
package com.belnotec.bracematecore;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** Reads the info pages' entries, grouped by page, and a list of labels from two raw resources. */
public final class PaletteLoader {
	public static final float[] headingScales = {10f/7f,1f,8f/7f,1f,1f,1f};
	public static final boolean[] headingBold = new boolean[5], headingCentred = new boolean[5];
	static {
		// Only h1 is bold and centred.
		headingBold[0] = true; headingCentred[0] = true;
	}
	
	public final ArrayList<ArrayList<PaletteEntry>> groups = new ArrayList<ArrayList<PaletteEntry>>();
	public final ArrayList<String> labels = new ArrayList<String>();
	
	public PaletteLoader(HomeActivityBase activity,int recordsResId,int labelsResId) {
		Resources resources = activity.getResources();
		InputStream inputstream = resources.openRawResource(recordsResId);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
		try {
			String line = reader.readLine();
			// The resource must hold at least one line, because the first line is used before any
			// null check.
			if(line.startsWith("\uFEFF")) line = line.substring(1);
			while (line != null) {
				ArrayList<PaletteEntry> group;
				// Each record is five lines of integers: group index, section, label index, icon
				// index and type.
				int
					index = Integer.parseInt(line),
					section = Integer.parseInt(reader.readLine()),
					labelIndex = Integer.parseInt(reader.readLine()),
					iconIndex = Integer.parseInt(reader.readLine()),
					type = Integer.parseInt(reader.readLine());
				// The next record's first line is read here, so the loop ends once it comes back
				// null.
				line = reader.readLine();
				// Records of any other type are read and skipped.
				switch(type) {
					case 0: {
						// An index at or past the group count appends a single new group; for
						// example, with 2 groups, index 5 creates group 2, so indices should
						// arrive in order.
						if(index >= groups.size()) {
							group = new ArrayList<PaletteEntry>();
							groups.add(group);
						} else group = groups.get(index);
						group.add(new PaletteEntry(section,labelIndex,iconIndex));
					} break;
				}
			}
			reader.close();
		} catch(final IOException e) {e.printStackTrace();}
		
		inputstream = resources.openRawResource(labelsResId);
		reader = new BufferedReader(new InputStreamReader(inputstream));
		try {
			String line = reader.readLine();
			if(line.startsWith("\uFEFF")) line = line.substring(1);
			while(line != null) {
				// Every line, including empty ones, becomes one label, in file order.
				labels.add(line);
				line = reader.readLine();
			}
			reader.close();
		} catch(IOException e) {e.printStackTrace();}
	}
}
