/*
 * Reads Wavefront OBJ text from a string, a file or an app asset, and passes each geometric vertex
 * to a BuilderInterface. Both public entry points scan line by line, skip blank and '#' lines, and
 * send vertex lines to processVertex. They call doneParsingObj only after the scan ends, so the
 * builder gets every vertex before the completion call.
 */
package com.ut.impulse.utils.objparser;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ObjectParser   {

	private static final String TAG = "ObjectParser";
	/**
     * The lines starting with "v" define vertices.
     */
    private static final String OBJ_VERTEX = "v";
    
    /**
     * Receives each parsed vertex and the final completion call.
     */
    private BuilderInterface builder = null;
    private Context mContext;
    
    public ObjectParser(Context context, BuilderInterface builder) {
        this.builder = builder;
        mContext = context;
    }
    
    
    public void parseStr(String str){
        parseObjStr(str);
        builder.doneParsingObj();
    }
    
    /**
     * Parses the OBJ from a file (absolute path) or an asset (relative path)
     * @param filename the OBJ filename
     * @throws IOException if an exception occurs while reading the file
     */
    public void parseFile(String filename) throws IOException {
        // If reading throws, the exception propagates and doneParsingObj is not called.
        parseObjFile(filename);
        builder.doneParsingObj();
    }
	   
    private void parseObjFile(String objFilename) throws IOException {
        int line_num = 0;
        BufferedReader reader;
        // A path beginning with the separator, such as "/sdcard/model.obj", is read from the file
        // system; anything else, such as "models/cube.obj", is opened from the app's assets.
        if (objFilename.startsWith(File.separator)) {
            File f = new File(objFilename);
            FileReader fr = new FileReader(f);
            reader = new BufferedReader(fr);
        } else {
            InputStreamReader isr = new InputStreamReader(
                    mContext.getResources().getAssets().open(objFilename));
            reader = new BufferedReader(isr);
        }
        String s;
        while ((s = reader.readLine()) != null) {
            s = s.trim();
            if (!(s.length() == 0 || s.startsWith("#"))) {
                if (isVertexLine(s)) {
                    processVertex(s);
                }
                line_num += 1;
            }
        }
        reader.close();
    }
    
    private void parseObjStr(String objFilename) {
        // Lines ending in "\r\n" keep the "\r", which the later trim removes.
        String[] arr = objFilename.split("\n");
        Log.d(TAG, "parseObjStr: "+arr.length+arr.toString());
        String s;
        
        for (int i=0 ; i<arr.length && arr[i] != null ; i++) {
        	s = arr[i];
            if (!(s.length() == 0 || s.trim().startsWith("#"))) {
                if (isVertexLine(s.trim())) {
                    processVertex(s.trim());
                }
            }
        }
   }

   private boolean isVertexLine(String line) {
      // Requiring whitespace after "v" rejects "vt" and "vn" records: "v 1 2 3" passes, "vt 0.5
      // 0.5" fails at 't', and a bare "v" fails the length check before charAt is reached.
      return line.startsWith(OBJ_VERTEX) && line.length() > OBJ_VERTEX.length()
            && Character.isWhitespace(line.charAt(OBJ_VERTEX.length()));
   }

   /**
    * Parses the given vertex line
    * @param line
    *  line to parse
    */
   private void processVertex(String line) {
      // Asks for three floats read from just past the "v" prefix, used as x, y and z.
      float values[] = StringUtils.parseFloatList(
    		  3, line, OBJ_VERTEX.length());

      builder.addVertexGeometric(
         values[0], values[1], values[2]);
   }
    
}
