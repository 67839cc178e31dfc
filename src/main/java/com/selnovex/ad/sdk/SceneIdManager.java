/*
 * Keeps one process-wide map from scene number to a string, plus a current scene, so values can be
 * registered up front and the one for whichever scene is current fetched later.
 */
package com.selnovex.ad.sdk;

import android.text.TextUtils;

import com.selnovex.ad.sdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class SceneIdManager {

    private static final SceneIdManager instance = new SceneIdManager();

    private SceneIdManager() {

    }

    public static SceneIdManager getInstance() {
        return instance;
    }

    // 保存  key-> value 对应值
    public Map<Integer, String> idsMap = new HashMap<>();
    // 保存当前场景
    public int currentScene = -1;

    public void setCurrentScene(int currentScene) {
        this.currentScene = currentScene;
    }
    // 添加 key-value
    public void addParam(int key, String value) {
        // Negative keys and empty values are dropped silently; a repeated key replaces its earlier
        // value.
        if(key<0 || TextUtils.isEmpty(value)) {
            return;
        }
        idsMap.put(key, value);
    }
    // 获取当前key对应的值
    public String getCurrentParam() {
        Log.i("currentScene:" + currentScene);
        // -1 is the initial value meaning no scene is set; both it and a scene with no entry
        // return an empty string.
        if(currentScene == -1) {
            return "";
        }
        if(idsMap.containsKey(currentScene)) {
            return idsMap.get(currentScene);
        }
        return "";
    }
}
