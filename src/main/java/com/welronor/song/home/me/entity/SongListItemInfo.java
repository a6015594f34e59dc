/*
 * A plain serializable record of one song: its name, a url and an id, plus two flags for whether
 * it is playing and whether it is checked, all exposed through get/set pairs with no logic.
 */
package com.welronor.song.home.me.entity;

import java.io.Serializable;

public class SongListItemInfo implements Serializable {

    private String music_name;     //歌曲名
    private String url;
    private String music_id;

    /**
     * Both flags start false and change only through setPlaying and setCheck.
     */
    private boolean isPlaying;
    private boolean isCheck;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }
}
