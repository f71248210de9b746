/*
 * Carries an API response's code, message and raw data string, plus a typed object decoded from
 * that data. The decoding constructor and setData(String, Type) decrypt the data with AESUtils,
 * log the plain text and parse it as JSON into the given type.
 */
package com.garlerix.mizar.logic.apimodels;

import com.alibaba.fastjson.JSON;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.encrypt.AESUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * api返回的基类
 * @param <T> 返回数据通常为json格式，T为data表示json格式中有data这一项
 */
public class ApiModel<T> implements Serializable{

    /*	服务器返回的data	*/
    private String data;
    /*	服务器返回的code	*/
    private int code;
    /*	服务器返回的message	*/
    private String message;

    /**
     * Stays null when decryption returns null or parsing throws, so get() returning null can mean
     * either a failed decode or no data.
     */
    private T dataObject = null;

	public ApiModel(){

	}

    /**
     * Decoding happens inside the constructor, so a bad payload still produces an object with code
     * and message set.
     */
    public ApiModel(int code, String message, String data, Type subType){
        this.code = code;
        this.message = message;

        setData(data, subType);
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setMessage(String message){
        this.message = message;
    }

    /**
     * Stores only the raw string and leaves dataObject untouched, so get() keeps returning any
     * earlier decoded value.
     */
    public void setData(String data){
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public void setData(String data, Type subType){
        this.data = data;
        try {
            String content = AESUtils.decryptForContent(data);
            if(content != null){
                Logger.d("Net Data : " + content);
                Object dataObj = JSON.parseObject(content, subType);
                // The cast to T is unchecked, so a subType that differs from T fails only later,
                // at the caller's use site.
                dataObject = (T)dataObj;
            }
        } catch (Exception e){
            Logger.e(e);
        }
    }

    public String data(){
        return data;
    }

    public int code(){
        return code;
    }

    public String message(){
        return message;
    }

    public T get() {
        return dataObject;
    }

    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }

}
