/*
 * Maps org.json objects onto new instances of entity classes by reflection, matching each JSON key
 * to a public field of the same name. parseJSONObject creates the instance, then buildObject fills
 * String, primitive and Date fields directly and queues every other field type in fieldMemberList.
 * parseJSONObject then fills each queued field from the nested JSON value under the field's name:
 * lists through parseJSONList, object arrays through parseJSONArray, other objects by recursion.
 * Nested parses run on fresh JSON2Object instances, and targets of PartyBaseInfo or Msg are
 * swapped for a concrete subclass chosen from the JSON content.
 */
package com.pelriza.bibi.util.ref;

import android.annotation.SuppressLint;

import com.pelriza.bibi.entity.ApplyMsg;
import com.pelriza.bibi.entity.InviteMsg;
import com.pelriza.bibi.entity.Msg;
import com.pelriza.bibi.entity.PartyBaseInfo;
import com.pelriza.bibi.entity.PartyOffline;
import com.pelriza.bibi.entity.PartyOnline;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ULogger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class JSON2Object { // JSON to class;

	/**
	 * Reset at the start of every parseJSONObject call, so a nested parse on this same instance
	 * would replace the outer queue; that is why nested parses below use new instances.
	 */
	private List<Field> fieldMemberList; // fields of non-simple types, filled in after buildObject

	/**
	 * Class.getField sees only public fields, inherited ones included; a null result makes
	 * buildObject skip that JSON key.
	 */
	public Field getField(Class<?> clazz, String name) {
		try {
			return clazz.getField(name);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {// no public field with this name
		}
		return null;
	}

	public Object[] parseJSONArray(Class<?> arrayClass, JSONObject json, String rootElement) throws Exception {
		Object[] result = null;
		// Returns null unless arrayClass is an array type and json has at least one key.
		if (arrayClass.isArray() && (json != null) && json.length() >= 1) {
			// An empty root name defaults to the component's simple name, so a PartyOnline[]
			// target reads the key "PartyOnline".
			if (rootElement == null || "".equals(rootElement))
				rootElement = (arrayClass.getComponentType()).getSimpleName();
			JSONArray jsonArray = json.getJSONArray(rootElement);
			int len = jsonArray.length();
			result = (Object[]) Array.newInstance(arrayClass.getComponentType(), len);
			for (int i = 0; i < len; i++) {
				// Each element must itself be a JSON object, since getJSONObject throws for any
				// other value.
				JSONObject tempJson = jsonArray.getJSONObject(i);
				result[i] = parseJSONObject(arrayClass.getComponentType(), tempJson);
			}
		}
		return result;
	}

	/**
	 * Copies the values exactly as org.json returns them, with no conversion to a target type; an
	 * element whose read throws JSONException is printed and left out.
	 */
	public ArrayList<?> parseBaseJSONArray(JSONArray jsonArray) {
		ArrayList result = new ArrayList<Object>();
		int jsArrlen = jsonArray.length();
		for (int j = 0; j < jsArrlen; j++)
			try {
				Object item = jsonArray.get(j);
				if (item != null) {
					result.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return result;
	}
	
	//返回活动的实际类型
	private Class<?> realPartyType(JSONObject partyJson,Class<?> targetClass) throws Exception{
		// Status 0 selects PartyOffline and 1 selects PartyOnline; any other status only logs and
		// keeps the class passed in.
		if(partyJson.has("status")){
			int status = partyJson.getInt("status");
			if(status == 0){//线下活动
				targetClass = PartyOffline.class;
			}else if(status == 1){//线上活动
				targetClass = PartyOnline.class;
			}else{
				Logger.i("tag", "JSON2Object.parseJSONList-->错误的活动类型");
			}
		}else{
			Logger.i("tag", "JSON2Object.parseJSONList-->没有活动类型标识符");
			// Without a status key, a district or address key is taken to mean an offline party.
			if(partyJson.has("district") || partyJson.has("address")){
				targetClass = PartyOffline.class;
			}else{
				targetClass = PartyOnline.class;
			}
		}		
		return targetClass;
	}
	
	//返回消息的实际类型
	private Class<?> realMsgType(JSONObject msgJson,Class<?> targetClass) throws Exception{
		
		// "invite" maps to InviteMsg, "party" to ApplyMsg and "system" to Msg; any other or
		// missing type keeps the class passed in.
		if(msgJson.has("type")){
			String type = msgJson.getString("type");
			if("invite".equals(type)){
				targetClass = InviteMsg.class;
			}else if("party".equals(type)){
				targetClass = ApplyMsg.class;
			}else if("system".equals(type)){
				targetClass = Msg.class;
			}
		}		
		return targetClass;
	}

	public ArrayList parseJSONList(Class<?> targetClass, JSONObject json, String rootElement) throws Exception {
		ArrayList list = new ArrayList();

		// A null return, rather than an empty list, signals no change for rootElement; callers
		// must tell the two apart.
		if (!DataHandleHelper.haveChange(json, rootElement))// 没有更新
			return null;

		JSONArray jsonArray = json.getJSONArray(rootElement); // 获取JSONArray
		// Strings and primitives are not objects, so their array values are copied raw instead of
		// parsed per element.
		if (targetClass == String.class || targetClass.isPrimitive()) {// String
																		// 单独处理
			list = parseBaseJSONArray(jsonArray);
		} else {
			int len = jsonArray.length();
			// Only PartyBaseInfo and Msg targets are re-resolved for each element; every other
			// class is used as given for all elements.
			Class realType = targetClass;
			for (int i = 0; i < len; i++) {
				JSONObject tempJson = jsonArray.getJSONObject(i);
				//PartyBaseInfo和Msg需要根据JSON确定每个对象的实际类型
				if(targetClass == PartyBaseInfo.class){
					realType = realPartyType(tempJson,targetClass);
				}else if(targetClass == Msg.class){
					realType = realMsgType(tempJson,targetClass);
				}
				Object item = new JSON2Object().parseJSONObject(realType, tempJson);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Builds one instance in two passes: simple fields straight from tempJson, then queued fields
	 * from nested values; targetClass needs an accessible no-argument constructor for newInstance.
	 */
	public Object parseJSONObject(Class<?> targetClass, JSONObject tempJson) throws Exception { 

		Object result = null; // 结果对象
		boolean isPartyType = targetClass == PartyBaseInfo.class ? true : false;//是否需要根据JSONObject重新确定类型
		if (isPartyType) {
			targetClass = realPartyType(tempJson, targetClass);
		} 
		result = targetClass.newInstance();// 基本对象

		// Must be cleared before buildObject runs, because buildObject appends to it and the loop
		// below reads it.
		fieldMemberList = new ArrayList<Field>();
		buildObject(result, targetClass, tempJson); // 填充基本类型的属性值
		for (int j = 0, size = fieldMemberList.size(); j < size; j++) {
			Field fieldNowJson = fieldMemberList.get(j);
			Class<?> fieldClass = fieldNowJson.getType();
			String fieldName = fieldNowJson.getName();
			Object fieldObject = null;

			if (List.class.isAssignableFrom(fieldClass)) {
				Type genericType = fieldNowJson.getGenericType();
				if (null == genericType)
					continue;
				// A raw List has no type argument to read, so such a field is set to null; only
				// the first type argument is used.
				if (genericType instanceof ParameterizedType) {
					ParameterizedType pt = (ParameterizedType) genericType;

					// 得到泛型里的class类型对象
					Class<?> genericClazz = (Class<?>) pt.getActualTypeArguments()[0];

					// parseJSONList may return null when the key shows no change, and that null is
					// stored in the field.
					fieldObject = new JSON2Object().parseJSONList(genericClazz, tempJson, fieldName);

				}
			} else if (Map.class.isAssignableFrom(fieldClass)) {
				Logger.i("tag","JSON2Object.parseJSONObject-->不支持Map转换");
			}
			else if (fieldClass.isArray()) {
				// Arrays of objects are read from the key equal to the field name, as lists are; arrays
				// of strings or primitive values stay null.
				if (!fieldClass.getComponentType().isPrimitive() && fieldClass.getComponentType() != String.class)
					fieldObject = new JSON2Object().parseJSONArray(fieldClass, tempJson, fieldName);
			} else {
				// getJSONObject throws JSONException when the key is absent or not an object,
				// which aborts the whole parse.
				JSONObject sonJson = tempJson.getJSONObject(fieldName);
				fieldObject = new JSON2Object().parseJSONObject(fieldClass, sonJson);
			}
			// Map fields and unhandled list or array cases reach this point with fieldObject still
			// null.
			fieldNowJson.set(result, fieldObject);// 委托
		}
		return result;
	}

	public Object parseJSONObject(Class<?> targetClass, JSONObject json, String rootElement) throws Exception {
		Object result;
		// A null root name is rejected outright, while a null json only logs and yields null.
		if (rootElement == null) {
			throw new RuntimeException("解析参数错误:rootElement为空");
		}

		if (json != null) {
			JSONObject tempJson = json.getJSONObject(rootElement);
			result = parseJSONObject(targetClass, tempJson);
		} else {
			ULogger.e("261解析json对象为空");
			result = null;
		}
		return result;
	}

	/**
	 * Walks the JSON keys rather than the fields, so fields with no matching key keep whatever the
	 * constructor set.
	 */
	private Object buildObject(final Object obj, Class<?> clazz, JSONObject jsonObject) throws Exception {
		Iterator<String> iterator = jsonObject.keys();
		String key;
		Field field;
		
		while (iterator.hasNext()) {
			key = iterator.next();
			field = getField(clazz, key);
			if (null == field) {// 不存在的字段
				continue;
			}

			field.setAccessible(true);
			Class t = field.getType();

			if (!jsonObject.has(key)) {// 没变更
				field.set(obj, null);
				continue;
			}
			String newJsonValue = jsonObject.getString(key);
			// "", "null" and "nochange" all mean no change. Boolean fields get false, other
			// primitive fields -1 and other fields null.
			if (newJsonValue == null || "".equals(newJsonValue) || newJsonValue.equals("null") || newJsonValue.equals("nochange")) {// 没变更
				if (t == Boolean.TYPE) {
					field.setBoolean(obj, false);
				} else if (t == Character.TYPE) {
					field.setChar(obj, (char) -1);
				} else if (t.isPrimitive()) {
					// The -1 is boxed as an Integer, which reflection widens when setting long,
					// float or double fields.
					field.set(obj, -1);
				} else {
					field.set(obj, null);
				}
				continue;
			}

			if (t == String.class) {
				String strTemp = String.valueOf(jsonObject.getString(key));
				field.set(obj, strTemp);
			} else if (t == Integer.TYPE) {
				int intTemp = jsonObject.getInt(key);
				field.setInt(obj, intTemp);
			} else if (t == Boolean.TYPE) {
				boolean booleanTemp = jsonObject.getBoolean(key);
				field.setBoolean(obj, booleanTemp);
			} else if (t == Double.TYPE) {
				double doubleTemp = jsonObject.getDouble(key);
				field.setDouble(obj, doubleTemp);
			} else if (Long.TYPE == t) {
				long longTemp = jsonObject.getLong(key);
				field.setLong(obj, longTemp);
			} else if (Float.TYPE == t) {
				// The value is parsed from its text, so 3.5 in the JSON becomes "3.5" and then
				// 3.5f.
				float floatTemp = Float.parseFloat(jsonObject.get(key).toString());
				field.setFloat(obj, floatTemp);
			} else if (t == Date.class) {
				// Text in any other shape makes parse throw ParseException, which propagates out
				// of the parse.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d = sdf.parse(jsonObject.get(key).toString());
				field.set(obj, d);
			} else {// 其他类型放入委托队列中
				// Queued here and filled by parseJSONObject only after every key has been read.
				fieldMemberList.add(field);
			}
		}
		return obj;
	}
}
