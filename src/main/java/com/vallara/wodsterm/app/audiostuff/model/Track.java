package com.vallara.wodsterm.app.audiostuff.model;

/**
 * One audio file: a playlist row (id, name, path) or a track found on the device (name, artist,
 * path) that the user may tick for the playlist.
 */
public class Track {
  public int id;
  public String name;
  public String artist = "";
  public String path;
  public boolean needToAddToPlayList;

  public Track(int id, String name, String path) {
    this.id = id;
    this.name = name == null ? "" : name;
    this.path = path;
  }

  public Track(String name, String artist, String path) {
    this.name = name == null ? "" : name;
    this.artist = artist == null ? "" : artist;
    this.path = path;
  }
}
