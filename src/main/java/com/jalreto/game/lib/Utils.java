/*
 * Base64 encoding and decoding over the standard 64-character alphabet. The encoder packs three
 * bytes at a time into a 24-bit int and emits four six-bit indexes into charTab. It pads one or
 * two leftover bytes with "=". The decoder reverses this four characters at a time through decode.
 */
package com.jalreto.game.lib;

import java.io.ByteArrayOutputStream;

/**
 * <p>Utility class for Base64
 *
 */
public class Utils {
	private static final char charTab[]="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray(); 

	
	public static String base64Encode(byte[] in){ 
	
	    // This is only a starting capacity; four characters per three bytes, plus line breaks,
	    // outgrow it and the buffer expands.
	    StringBuffer out = new StringBuffer((in.length * 3) / 2);
	    int c;
	    int groupCount=0;
	
	    int nbrBytesLess3 = in.length - 3;
	    
	    int i=0;
	    for(; i<=nbrBytesLess3; i+=3){ 
	      c   = ((in[i]&0xff)<<16) | ((in[i+1]&0xff)<<8) | (in[i+2]&0xff);
	      out.append(charTab[(c>>18) & 0x3f]);
	      out.append(charTab[(c>>12) & 0x3f]);
	      out.append(charTab[(c>> 6) & 0x3f]);
	      out.append(charTab[c & 0x3f]);
	      // Because of the post-increment, a CRLF follows the 15th group, so each line holds 60
	      // characters.
	      if(groupCount++>=14){ 
	        out.append("\r\n");
	        groupCount=0;
	      }
	    } 
	
	    // With 5 input bytes the loop stops at i=3, which leaves two bytes; they become three
	    // characters and one "=".
	    if(i==in.length-2){ 
	      c   = ((in[i]&0xff)<<16) | ((in[i+1]&0xff)<<8);
	      out.append(charTab[(c>>18) & 0x3f]);
	      out.append(charTab[(c>>12) & 0x3f]);
	      out.append(charTab[(c>> 6) & 0x3f]);
	      out.append("=");
	    } 
	    else if(i==in.length-1){ 
	      c   = ((in[i]&0xff)<<16);
	      out.append(charTab[(c>>18) & 0x3f]);
	      out.append(charTab[(c>>12) & 0x3f]);
	      out.append("==");
	    }
	
	    return out.toString();
	  } 
	 

	  

	public static byte[] base64Decode(String in){
	    ByteArrayOutputStream out = new ByteArrayOutputStream();

	    int c;
	    int len = in.length();
	    int i=0;

	    while(i<len){
		    while(i<len && in.charAt(i)<=' ')i++;
		
		    if(i==len)break;
		    // The remaining input must come in complete groups of four, because charAt(i+3) is
		    // read without a bounds check.
		    c = (decode(in.charAt(i))<<18) +
		        (decode(in.charAt(i+1))<<12) +
		        (decode(in.charAt(i+2))<< 6) +
		        (decode(in.charAt(i+3)));
		 
		    out.write((c>>16) & 255);
		    // padding ends the data
		    if(in.charAt(i+2)=='=')break;
		    out.write((c>>8 )&255);
		    if(in.charAt(i+3)=='=')break;
		    out.write(c&255);
		    i+=4;
		} 
	
		return out.toByteArray();
	}

	static int decode(char c){ 
		if(c>='A' && c<='Z')return ((int)c)-65;
		else if(c>='a' && c<='z')return ((int)c)-97+26;
		else if(c>='0' && c<='9')return ((int)c)-48+26+26;
		else switch(c){ 
	      case '+': return 62;
	      case '/': return 63; 
	      // Padding maps to 0, so it adds no bits to the bytes that are kept.
	      case '=': return 0;
	      default : return 0;
		} 
	}
}
