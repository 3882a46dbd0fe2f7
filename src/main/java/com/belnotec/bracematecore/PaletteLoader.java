package com.belnotec.bracematecore;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** Reads grouped palette entries and a list of labels from two raw resources. */
public final class PaletteLoader {
	public static final float[] widthScales = {10f/7f,1f,8f/7f,1f,1f,1f};
	public static final boolean[] primaryDefaults = new boolean[5], secondaryDefaults = new boolean[5];
	static {
		// Only the first entry of each defaults array is true.
		int i = 0;
		primaryDefaults[i] = true; secondaryDefaults[i] = true;
	}
	
	public final ArrayList<ArrayList<PaletteEntry>> groups = new ArrayList<ArrayList<PaletteEntry>>();
	public final ArrayList<String> labels = new ArrayList<String>();
	
	public PaletteLoader(HomeActivityBase activity,int rid,int lid) {
		Resources r = activity.getResources();
		InputStream inputstream = r.openRawResource(rid);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
		try {
			String line = reader.readLine();
			// A leading byte-order mark is dropped from the first line.
			if(line.startsWith("\uFEFF")) line = line.substring(1);
			while (line != null) {
				ArrayList<PaletteEntry> group;
				// Each record is five lines of integers: group index, page number, r1, r2 and
				// type.
				int
					index = Integer.parseInt(line),
					pageNumber = Integer.parseInt(reader.readLine()),
					r1 = Integer.parseInt(reader.readLine()),
					r2 = Integer.parseInt(reader.readLine()),
					type = Integer.parseInt(reader.readLine());
				line = reader.readLine();
				// Only type 0 records are kept. Any other type is read and skipped.
				switch(type) {
					case 0: {
						// A new group is appended whenever the index reaches the current size, so
						// indexes should arrive as 0, 1, 2 and so on. For example, a first record
						// with index 3 still becomes group 0.
						if(index >= groups.size()) {
							group = new ArrayList<PaletteEntry>();
							groups.add(group);
						} else group = groups.get(index);
						group.add(new PaletteEntry(pageNumber,r1,r2));
					} break;
				}
			}
			reader.close();
		} catch(final IOException e) {e.printStackTrace();}
		
		inputstream = r.openRawResource(lid);
		reader = new BufferedReader(new InputStreamReader(inputstream));
		try {
			String line = reader.readLine();
			if(line.startsWith("\uFEFF")) line = line.substring(1);
			while(line != null) {
				// Each line is one label, kept in file order.
				labels.add(line);
				line = reader.readLine();
			}
			reader.close();
		} catch(IOException e) {e.printStackTrace();}
	}
}
