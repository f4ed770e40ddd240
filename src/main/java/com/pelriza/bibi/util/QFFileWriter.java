/*
 * Writes byte arrays and strings to files, plus a synchronized static method that appends to the
 * network record file from FileUtil. Byte writes go through writeStreamFile, which never
 * overwrites a file. Text writes go through the three-argument writeTxtFile, which replaces any
 * existing file. Every method reports success as a boolean and prints exceptions instead of
 * throwing them.
 */
package com.pelriza.bibi.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class QFFileWriter {

	/**
	 * Used only when the charset-taking writeStreamFile receives null or "". The FileWriter paths
	 * always use the platform default charset.
	 */
	private final String defaultCharset;
	
	public QFFileWriter(){
		defaultCharset = "UTF-8";
	}
	
	/**
	 * 写二进制文件
	 * */
	public boolean writeStreamFile(String path, byte[] data) {
		boolean isTrue = false;
		try {
			File file = new File(path);
			// An existing file is left untouched, and the method then returns false.
			if (!file.exists()) {
				FileOutputStream hOut = new FileOutputStream(path);
				OutputStream bos = new BufferedOutputStream(hOut);
				bos.write(data, 0, data.length);
				bos.flush();
				bos.close();
				isTrue = true;
			} 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isTrue;
	}
	
	/**写二进制文件*/
	public boolean writeStreamFile(String path,String buffer,String charset){
		boolean isTrue = false;
		byte[] buf = null;
		try {
			// A null or "" charset falls back to UTF-8.
			if(charset==null||"".equals(charset)){
				charset = defaultCharset;
			}
			buf = buffer.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		isTrue = writeStreamFile(path, buf);
		return isTrue;
	}
	
	/**写文本文件*/
	public boolean writeTxtFile(String path,byte[] buf){
		boolean isTrue = false;
		// Decodes with the platform default charset. deleteOnExist is always false from these byte
		// overloads.
		String buffer = new String(buf);
		isTrue = writeTxtFile(path, buffer,false);
		return isTrue;
	} 
	
	/**写文本文件*/
	public boolean writeTxtFile(String path,byte[] buf,String charset){
		boolean isTrue = false;
		// Charset.forName throws for an unknown or null name, and this method does not catch that.
		String buffer = new String(buf, Charset.forName(charset));
		isTrue = writeTxtFile(path, buffer,false);
		return isTrue;
	} 
	
	
	/**写文本文件*/
	public boolean writeTxtFile(String path,String buffer,boolean deleteOnExist){
		boolean isTrue = false;
		try {
			File file = new File(path);
			// 如果文件存在则删除
			if (file.exists()) {
				// Deleting first makes the write replace the old content rather than add to it.
				file.delete();
			}
			file = new File(path);
			
			FileWriter writer = new FileWriter(file);
			writer.write(buffer);
			writer.flush();
			writer.close();
			if(deleteOnExist){
				// The file is still written and true is returned; it is only scheduled for
				// deletion when the process exits.
				file.deleteOnExit();
			}
			isTrue = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isTrue;
	}
	
    /**
     * 写网络记录到根目录
     * @param buffer
     */
    public synchronized static boolean writeTxtFile(String buffer){
        // Synchronized on the class, so concurrent appends through this method do not interleave.
        // A null record table skips the write but still returns true.
        boolean isTrue = false;
        try {
            File netRecordTable = FileUtil.getNetRecordTable();
            FileWriter writer = null;
            if(netRecordTable!=null){
                // The second argument true opens the file in append mode.
                writer = new FileWriter(netRecordTable,true);//追加方式
                writer.write(buffer);
                writer.flush();
                writer.close();
            }
            isTrue = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isTrue;
    }
}
