/*
 * Persists objects as cache files in the cache temp directory and reads them back, and keeps a
 * per-name update time in a private preferences file that becomes part of each file name. A file
 * holds a Java-serialized int (the ResultShape ordinal) followed by the object, with the whole
 * stream Base64-encoded without line wrapping. saveData removes a name's older files before
 * writing. The loaders select files by name prefix and sort the matches by path, so order is by
 * characters. getCacheFileName reads the stored time, so the name a file is written under changes
 * once setTaskUpdateTime stores a new value for that name.
 */
package com.pelriza.bibi.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelriza.bibi.common.Constants;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.FileUtil;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ULogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 数据缓存
 */
public class CacheHandler {
    /**
     * Name of the SharedPreferences file that holds update times as strings, keyed by cache name.
     */
    public final static String CACHE_TIMESTAMP = "timestamp";
    /**
     * 删除以name开头的旧缓存文件，然后写入新的缓存
     * 
     * @param shape
     * @param name
     * @param obj
     */
    public void saveData(Constants.ResultShape shape, String name, Object obj) {
        // Every file whose name starts with name is deleted, so a name that is a prefix of another
        // (such as "act" and "action") also removes the other's files; any exception is logged and
        // swallowed.
        try {
            File file = new File(FileUtil.getCacheTempDir());

            //文件夹相关操作
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                ArrayList<File> list = new ArrayList<File>();
                if (files != null) {
                    for (File f : files) {
                        //查询该目录下以name开头的文件，若有则删除！
                        if (f.getName().startsWith(name)) {
                            f.delete();
                        }
                    }
                }
            }
            //存入新的文件
            CacheHandler.putSerilizeObj(shape, name, obj);

        } catch (Exception e) {
            ULogger.i("" + e);
        }
    }

    /**
     * 该方法将对象序列化，之后包装存入文件
     * 
     * 该方法写入的文件为：对缓存进行BASE64编码后，再写入到文件中
     * 
     * 序列化数据的开头写入Shape类型，读取缓存时据此判断。
     * 
     * @param name
     * @param obj
     */
    public static void putSerilizeObj(Constants.ResultShape shape, String name, Object obj) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);

            // The shape ordinal precedes the object so readers can decide how to treat what
            // follows; getSerilizeObj accepts only 0, getSerilizeObjs accepts 0 and 1.
            oo.writeInt(shape.ordinal());

            oo.writeObject(obj);
            oo.flush();
            oo.close();
            Logger.i("tag", "CacheHandler.putSerilizeObj-size->" + bo.size());
            byte[] bytes = bo.toByteArray();
            // The file name comes from getCacheFileName: name "action" with stored time 5 gives
            // "action_5.f" in the cache directory, and with no stored time the default 1 gives
            // "action_1.f".
            FileOutputStream oos = new FileOutputStream(new StringBuffer(FileUtil.getCacheTempDir()).append(getCacheFileName(name)).toString());
            Logger.i("tag", "CacheHandler.putSerilizeObj-fileName->" + getCacheFileName(name));
            byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
            oos.write(encode);
            oos.flush();
            oos.close();
            Logger.i("tag", "CacheHandler.putSerilizeObj-->文件写入成功");
        } catch (Exception e) {
            Logger.i("tag", "CacheHandler.putSerilizeObj-->文件写入失败");
            e.printStackTrace();
        }
    }

    /**
     * 加载单个文件
     * 
     * @param fileName
     * @return
     */
    public static Object getSerilizeObj(String fileName) {
        Object object = null;
        try {
            // Reads the whole file in one read sized by available(), decodes the Base64, then
            // reads the shape int; any exception leaves the result null.
            FileInputStream inStream = new FileInputStream(fileName);
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            byte[] decode = Base64.decode(buffer, Base64.NO_WRAP);
            ByteArrayInputStream bo = new ByteArrayInputStream(decode);
            ObjectInputStream oo = new ObjectInputStream(bo);
            int readInt = oo.readInt();
            Logger.i("tag", "CacheHandler.getSerilizeObj-->-readInt->" + readInt);
            // Only shape 0 is returned; any other shape deletes the file and yields null, so a
            // list cache read through this method is removed.
            if (readInt == 0) { //单个对象类型
                object = oo.readObject();
            } else {
                //清理缓存
                new File(fileName).delete();
                Logger.i("tag", "CacheHandler.getSerilizeObj-->缓存数据类型错误");
                object = null;
            }
            oo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 加载单个文件中多个对象
     * 
     * @param fileName
     */
    public static ArrayList getSerilizeObjs(String fileName) {
        // Shape 0 wraps the single object in a new list, shape 1 returns the stored ArrayList
        // itself, and an unknown shape gives an empty list; an exception returns whatever was
        // collected before it.
        ArrayList arrayList = new ArrayList();
        try {
            FileInputStream inStream = new FileInputStream(fileName);
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            byte[] decode = Base64.decode(buffer, Base64.NO_WRAP);
            ByteArrayInputStream bo = new ByteArrayInputStream(decode);
            ObjectInputStream oo = new ObjectInputStream(bo);

            int readInt = oo.readInt();

            Logger.i("tag", "CacheHandler.getSerilizeObjs-->readInt->" + readInt);

            if (readInt == 0) {
                //加载，Obj类型文件
                Logger.i("tag", "CacheHandler.getSerilizeObjs-->加载Obj文件");
                arrayList.add(oo.readObject());
            } else if (readInt == 1) {
                //加载，List类型文件
                Logger.i("tag", "CacheHandler.getSerilizeObjs-->加载List文件");
                arrayList = (ArrayList) oo.readObject();
            } else {
                Logger.i("tag", "CacheHandler.getSerilizeObjs-->缓存类型错误");
            }
            oo.close();
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }

        return arrayList;
    }

    /**
     * 加载缓存目录下指定文件中的对象
     * 
     * @param folder
     */
    public static ArrayList getSerilizeObjList(String folder) {
        // folder is appended straight onto the cache directory path, so it names a single file to
        // read.
        return getSerilizeObjs(new StringBuffer(FileUtil.getCacheTempDir()).append(folder).toString());
    }

    /**
     * 加载传入类型的Obj对象缓存
     * 
     * @param object_type
     * @return
     */
    public static Object loadObject(String object_type) {
        // Among files whose names start with object_type, the first after sorting by path is
        // loaded; "user_10.f" sorts before "user_5.f" because the comparison is by characters.
        // Returns null when the path is not a directory, cannot be listed, or holds no match.
        Object object = null;
        File file = new File(FileUtil.getCacheTempDir());
        //文件夹相关操作
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            ArrayList<File> list = new ArrayList<File>();
            if (files == null) {
                return object;
            }
            //查询该目录下的文件
            for (File f : files) {
                if (f.getName().startsWith(object_type)) {
                    list.add(f);
                }
            }

            //取缓存
            if (list.size() > 0) {
                File[] f2 = new File[list.size()];
                list.toArray(f2);
                Arrays.sort(f2);
                list.clear();

                File cache = f2[0];
                object = getSerilizeObj(cache.getAbsolutePath());
            }
        }

        return object;
    }

    /**
    * 获取任务更新时间
    * 	
    * @param key
    * @return
    */
    public final static long getTaskUpdateTime(String key) {
        SharedPreferences preferences = HiPigApp.instance.getSharedPreferences(CACHE_TIMESTAMP,
                Context.MODE_PRIVATE);
        // The time is stored as a string; a missing key yields 1, and a stored value that is not a
        // number makes parseLong throw.
        return Long.parseLong(preferences.getString(key, "1"));
    }

    /**
     * 设置任务更新时间
     * 
     * @param key
     * @param value
     */
    public final static void setTaskUpdateTime(String key, long value) {
        SharedPreferences preferences = HiPigApp.instance.getSharedPreferences(CACHE_TIMESTAMP,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value + "");
        // commit returns after the write completes, so a later getCacheFileName for this key uses
        // the new time.
        editor.commit();
    }

    /**
     * 从文件缓存加载ListData<br>
     * 依次加载文件夹下的文件，数据超过25条后不再加载
     * 
     * @param fileName
     * @return
     */
    public static ArrayList<Object> loadListData(String fileName) {
        // Loads each file whose name starts with fileName, in path order, and concatenates their
        // contents via getSerilizeObjs; returns null rather than an empty list.
        ArrayList<Object> data = new ArrayList<Object>();
        File file = new File(FileUtil.getCacheTempDir());
        //文件夹相关操作
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            ArrayList<File> list = new ArrayList<File>();
            if (files == null) {
                return data.size() == 0 ? null : data;
            }
            //查询该目录下的文件
            for (File f : files) {
                if (f.getName().startsWith(fileName)) { //查询以fileName开头的文件
                    list.add(f);
                }
            }
            if (!list.isEmpty()) {
                //取缓存
                File[] f2 = new File[list.size()];
                list.toArray(f2);
                Arrays.sort(f2);
                list.clear();
                //加载缓存
                for (File cache : f2) {
                    // The limit is checked before each file, so a file is never split and the
                    // total can pass 25: with files of 20, 10 and 5 items, the first two load (30)
                    // and the third is skipped.
                    if (data.size() > 25) {
                        break;
                    }
                    data.addAll(CacheHandler.getSerilizeObjs(cache.getAbsolutePath()));
                }
            }
        }
        return data.size() == 0 ? null : data;
    }

    /**
    * 拼装原文件名字，修改缓存名字
    * 	
    * @param name 原文件名
    * @return
    */
    public final static String getCacheFileName(String name) {
        // The suffix comes from getTaskUpdateTime, so each call reads the preferences file.
        StringBuffer buffer = new StringBuffer(name);
        buffer.append("_").append(getTaskUpdateTime(name)).append(".f");
        return buffer.toString();
    }
}
