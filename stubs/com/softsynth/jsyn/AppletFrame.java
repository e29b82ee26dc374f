/*
 * Stand-in for JSyn's AppletFrame: a window that holds an applet outside a browser. test calls the
 * applet's init then start; closing the window stops the applet and ends the program.
 */
package com.softsynth.jsyn;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletFrame extends Frame {

    final Applet applet;

    public AppletFrame(String title, Applet applet) {
        super(title);
        this.applet = applet;
        add(applet, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                System.exit(0);
            }
        });
    }

    public void test() {
        applet.init();
        applet.start();
    }
}
