/*
 * Runnable that plays one audio path with AudioPlayer.play on whatever thread runs it. Any
 * exception is printed and swallowed, so a bad path ends the task quietly.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.util.AudioPlayer;

class PathTask implements Runnable {

                  private final String   path;
                  
                  /**
                   * Holds the creating DownloadConfirmListener; run does not read it.
                   */
                  final DownloadConfirmListener owner;
                  PathTask(DownloadConfirmListener owner, String path) {
                	  this.owner=owner;
                	  
                	this.path=path;
                  }

                  @Override
                  public void run()
                  {
                    try
                    {
                      AudioPlayer.play(this.path);
                      return;
                    }
                    catch (Exception e)
                    {
                      e.printStackTrace(); }
                  }
                 
                 
                 
              }
