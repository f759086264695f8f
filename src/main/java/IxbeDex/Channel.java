/*
 * Names a software channel and holds its size and the read and write FIFO components attached to
 * it.
 */
package IxbeDex;

import ujf.verimag.bip.Core.Interactions.Component;

public class Channel {
	private String name;
	private int size;
	public Component fifoRdCompo = null;
	public Component fifoWrCompo =null;
	
	
	public Channel(String name){
	  this.name = name;
	}
	
	public Channel(String name, int size) {
		this.name = name;
		setSize(size);
	}

	public Channel(String sw_channel_name, String channelSize, String channelTokenSize) {
		this.name = sw_channel_name;
		int tokenSize = 0;
		// An empty token size counts as 1.
		if(channelTokenSize.isEmpty()){
			tokenSize=1;
		}else
			tokenSize = Integer.parseInt(channelTokenSize);
		// Size is the channel size times the token size; "8" and "4" give 32. Non-numeric text
		// throws NumberFormatException.
		int size = Integer.parseInt(channelSize);
		setSize(tokenSize * size);
	}

	public String getSWname() {
		return name;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}

}
