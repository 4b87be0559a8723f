// Stand-in for the Baidu speech synthesis SDK's error (com.baidu.speechsynthesizer.publicutility), written
// from its callers in this app.
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
}
