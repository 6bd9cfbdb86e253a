// Stand-in for the Nokia UI API's ringtone player, a device: it takes the calls and plays nothing.
package com.nokia.mid.sound;

public class Sound {

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }

    public void setGain(int gain) {
    }
}
