/*
 * Draws and drives either a scrolling menu of image-backed rows or a small text popup, and
 * receives ad images. CreateList or createPopUp sets the mode and geometry, paint draws whichever
 * mode is active, and keyPressed moves selectedItem. In list mode, keyPressed shifts firstItemY by
 * one row pitch whenever the selection leaves the window that starts at scrollIndex. Pointer
 * presses and drags are turned into the same key codes (-1 up, -2 down, -5 select), so touch and
 * keys share one path. The static topAdd and bottomAdd images, filled by adsReceived, stop the
 * list from wrapping at its top and bottom ends.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdvertisementsListner;

public class CustomCanvasList implements AdvertisementsListner {
	
	private Font smallFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	public static Font PlainLarge = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
	public static Font PlainMedium = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	public static Font BoldMedium = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	private String[] items;
	/**
	 * Indexes items or popupItems depending on the mode; a tap that hits no row leaves it at -1.
	 */
	public int selectedItem=0;
	/**
	 * Row pitch: the row image height plus 3 pixels, set by CreateList.
	 */
	public int imageHeight=0;	
	private String title=" ";
	private String rightSoftText=" ";
	private String leftSoftText=" ";
	/**
	 * Rows that fit below topMargin, minus one.
	 */
	private int visibleItems=0;
	/**
	 * Y of row 0; it decreases as the list scrolls down and always moves together with
	 * scrollIndex.
	 */
	private int firstItemY=0;
	private boolean popupMode=false;
	private int listHeight;
	private int listWidth;
	/**
	 * Index of the first row inside the visible window.
	 */
	private int scrollIndex=0;
	private int topMargin=0;
	private int startIndex=0;
	//-----popup items variables
	private String[] popupItems;
	private int popupX=0;
	private int popupY=0;
	private String popupTitle="";
	private int popupItemCount=0;
	private int popupMaxLength=0;
	private Image selectedImage;
	private Image unselectedImage;
	private int width;
	private int height;
	public static Image topAdd;
	public static Image bottomAdd;
	public static Image backButton;
	
	public static int headerFooterColor=0x9900;
	/**
	 * 1000 means "not yet measured"; the first list paint replaces it with the bottom of the last
	 * visible row, and nothing resets it.
	 */
	private  int clipHeight=1000;
	private  int lastPointerY=0;
	private boolean showList=true;
	private boolean supportExpanded=false;
	public  boolean isSupportScreen=false;
	
	private ScrollableTextFieldExt helpText=null;
	
	/**
	 * Starts at 1, so the first ad batch goes to topAdd, the next to bottomAdd, and so on
	 * alternately.
	 */
	private int adsCount=1;
	/**
	 * Only even counts scroll, so half of all drag events move the selection.
	 */
	private int dragCount=0;
	
	public CustomCanvasList(int width, int height)
    {
		try
		{
		  this.width=width;
		  this.height=height;
		  backButton = Image.createImage("/templateRes/back.png");
		
		  if(this.width<=128)
		  {
		    backButton=CommanFunctions.scale(backButton, backButton.getWidth(), 30);
		  }
		  
		  // Rows are 10% of the screen height, capped at 40 px; a height of 320 gives 32, and 480
		  // gives 48, which is capped to 40.
		  int imgHeight=CommanFunctions.getPercentage(height,10);
		  
		  if(imgHeight>40)
		  {
			  imgHeight=40;
		  }
		  
		  selectedImage=Image.createImage("/templateRes/selected.png");
		  selectedImage=CommanFunctions.scale(selectedImage, width, imgHeight);
		  unselectedImage = Image.createImage("/templateRes/unselected.png");	
		  unselectedImage=CommanFunctions.scale(unselectedImage, width, imgHeight);		  
		}
		catch (IOException e)
        {
            e.printStackTrace();
        }
		helpText=new ScrollableTextFieldExt();
		// The help text is 20 px narrower and 50 px shorter than the screen.
		helpText.setWidthHeight(this.width-20,this.height-50);
		helpText.setText(Constants.HelpUS);
    }
	
	public void createPopUp(String title, String[] items, int x, int y)
	{
		popupMode=true;
		this.popupItems=items;
		this.popupTitle=title;
		popupX=x;
		popupY=y;
		
		// items must be non-null, or reading its length throws.
		popupItemCount=this.popupItems.length;
		
		for(int t=0;t<popupItemCount;t++)
		{
			if (this.popupItems[t].length()>popupMaxLength)
			{
				popupMaxLength=this.popupItems[t].length();
			}	 
		}
		
		if (popupMaxLength<this.popupTitle.length())
		{
			popupMaxLength=this.popupTitle.length();
		}
		popupMaxLength=this.popupTitle.length()+8;
		
		// Resetting the selection keeps an index left over from an earlier list from pointing past
		// the popup.
		selectedItem=0;
	}
    //=====================--[CreateList]---===================== 
	public void CreateList(String title, String[] items, int listWidth, int listHeight, String leftSoftText, String rightSoftText)
    {
         popupMode=false;
         this.title=title;
         this.items=items;
       
         this.listWidth=listWidth;
         this.listHeight=listHeight;
         this.rightSoftText=rightSoftText;
         this.leftSoftText=leftSoftText;
         
         // Needs unselectedImage from the constructor; if that image failed to load, this line
         // throws.
         imageHeight=unselectedImage.getHeight();
         
         topMargin=this.listHeight / 8;
         imageHeight+=3;
         // Example: with listHeight 320, topMargin 40 and pitch 35, this gives 280/35 = 8, so
         // visibleItems becomes 7.
         visibleItems=(this.listHeight-topMargin)/imageHeight;
         visibleItems=visibleItems-1;
         
         selectedItem=0;
         startIndex=0;
         
         // Centers short lists and clamps long ones to the top margin. With 4 items the result is
         // 160-(70+35) = 55; with 20 items it is 160-385 = -225, which is clamped to 40.
         firstItemY=this.listHeight/2-(imageHeight*(items.length/2)+imageHeight);

         if(firstItemY<topMargin)
        	 firstItemY=topMargin;
         
    	 scrollIndex=0;
    }
   //==========================--[Paint]--========================== 
	public void paint(Graphics g)
	{
		try
		{		
			if (popupMode)
			{
				g.setFont(smallBoldFont);
				
				g.setColor(0x000000);
				// The title sits one line above the items, and the items stack upward so the last
				// one ends at popupY.
				g.drawString(popupTitle, popupX, popupY-smallFont.getHeight()*(popupItemCount+1), Graphics.LEFT|Graphics.TOP);
				
				int itmY=popupY-smallFont.getHeight()*popupItemCount;
				
				for (int t=0;t<popupItems.length;t++)	
				{
					if(selectedItem==t)
					{
                       g.setColor(27, 227, 43);
                       g.fillRect(popupX,itmY+t*smallFont.getHeight(),width,smallFont.getHeight()); 
                       g.setColor(0xffffff);
                       g.drawString(popupItems[t], popupX, itmY+t*smallFont.getHeight(), Graphics.LEFT|Graphics.TOP);
					}
					else
					{
						g.setColor(195,195,195);
	                    g.fillRect(popupX,itmY+t*smallFont.getHeight(),width,smallFont.getHeight()); 
	                    g.setColor(0);
	                    g.drawString(popupItems[t], popupX, itmY+t*smallFont.getHeight(), Graphics.LEFT|Graphics.TOP);
					}
				}
				g.setFont(smallFont);
			}
			else if(!popupMode)
			{
				   g.setFont(smallFont);
				  
				   g.setColor(0x0066FF);
				   g.fillRect(0,0,listWidth,listHeight);
				   
				   drawHeader(g,title);
				   // The clip stops rows from drawing over the top margin; until clipHeight is
				   // measured, the 1000 default leaves the bottom open.
				   g.setClip(0,topMargin ,listWidth,clipHeight-10);
			       
				   for( int t=0; t<items.length; t++)
			       {
						if (selectedItem==t)
						{
							if(selectedImage!=null)
							{
							  g.drawImage(selectedImage,width/2, firstItemY+imageHeight*t,Graphics.HCENTER|Graphics.TOP);
							}
                                g.setColor(0xffffff);
							  g.setFont(BoldMedium);
							  
							  // Screens wider than 128 px use a 15 px inset and drop the text a
							  // sixth of a row; narrow screens use a 5 px inset and raise it 2 px.
							  if(width>128)
							  {
							    g.drawString(items[t], 15,firstItemY+t*imageHeight+imageHeight/6, Graphics.LEFT|Graphics.TOP);
							  }
							  else
							  {
								g.drawString(items[t],5,firstItemY+t*imageHeight-2, Graphics.LEFT|Graphics.TOP);  
							  }
							  g.setFont(smallFont);
						}
						else
						{
							if(unselectedImage!=null)
							{
							  g.drawImage(unselectedImage,width/2, firstItemY+imageHeight*t,Graphics.HCENTER|Graphics.TOP);
							}
							g.setFont(PlainMedium);
							g.setColor(0);
							if(width>128)
							{
							  g.drawString(items[t], 15,firstItemY+t*imageHeight+imageHeight/6, Graphics.LEFT|Graphics.TOP);
							}
							else
							{
							  g.drawString(items[t], 5,firstItemY+t*imageHeight-2, Graphics.LEFT|Graphics.TOP);
							}
						}
						
			       	// Measured once, on row visibleItems-1, during the first paint in list mode.
			       	if(t==visibleItems-1  && clipHeight==1000 )
			       	{
			       		clipHeight=firstItemY+imageHeight*t+imageHeight/6;
			       	}
			       	
			       }
				 // The full clip is restored so the footer and the back button are not cut off.
				 g.setClip(0,0,listWidth,listHeight);
				 
				 drawFooter(g,leftSoftText,rightSoftText);
				 
				 
			}
		}
		catch (Exception e) 
		{
			
		}
		
		// Drawn outside the try, so the back button still appears even if the drawing above
		// throws.
		if(MainCanvas.isTouchEnable)
	     {
	        g.drawImage(backButton, listWidth, listHeight, Graphics.BOTTOM|Graphics.RIGHT);
	     }
	}
	 public void drawHeader(Graphics g,String headerText)
	    {
	    	g.setFont(smallBoldFont);
	        g.setFont(smallFont);
	    }
	 
	public void drawFooter(Graphics g,String leftSoftText,String rightSoftText)
	{
		if(leftSoftText.length()>1 || rightSoftText.length()>1)
        {
	        	g.setColor(headerFooterColor);
	        	g.setFont(smallFont);
        }
	}
	public void keyPressed(int keyCode)
	{
		if(popupMode)
		{
			 switch(keyCode)
 	        {
	 	        // Popup selection wraps in both directions.
	 	        case -1:
	                selectedItem--;
	                if (selectedItem<0) selectedItem=popupItems.length-1;
	                break;
	                
	 	        case -2:
	                selectedItem++;
	                if (selectedItem>popupItems.length-1) selectedItem=0;
	                break;
 	        }  
		}
		else if(!popupMode)
		{
        	if(keyCode==-1)
        	{
        		
        		if(!isSupportScreen )
        		{
        		    selectedItem--;
        		
			        if (selectedItem<0)
			        {
			        	// With a top ad present, moving up from the first row stays at the top
			        	// instead of wrapping.
			        	if(topAdd!=null)
			        	{
			        		selectedItem=0;
			        		firstItemY=this.listHeight/2-(imageHeight*(items.length/2)+imageHeight);
				            if(firstItemY<topMargin) firstItemY=topMargin;
			        		scrollIndex=0;
			        	}
			        	else
			        	{
			        		// Wraps to the last row and scrolls so that it is visible. Example: 20
			        		// items and 7 visible rows move firstItemY up 13 rows and set
			        		// scrollIndex to 13.
			        		selectedItem=items.length-1;
			        		
			        		if(selectedItem>=visibleItems-1)
			        		{
			        			firstItemY=firstItemY-(items.length-visibleItems)*imageHeight;
			        			scrollIndex=items.length-visibleItems;
			        		}
			        	}
			        }
			        else if (selectedItem<scrollIndex && firstItemY<topMargin)
			        {
			        	// Scrolls back one row only when the selection passes above the first
			        	// visible row and the list is shifted up from its top margin.
			        	firstItemY+=imageHeight;
			        	scrollIndex--;
			        }
        		}
        		else
        		{
        			// On the support screen, up and down scroll the help text, and only on screens
        			// 128 px wide or less.
        			if(width<=128)
        			{
        			  helpText.scrollUp();
        			}
        		}
        	}
           else if(keyCode==50 && !isSupportScreen)
            {
               
            }
           else if(keyCode==-2)
            {
        		if(!isSupportScreen )
        		{
			           selectedItem++;
			        
				        if(selectedItem>items.length-1)
				        {
				        	if(bottomAdd==null)
				        	{
				        	   // Without a bottom ad, moving past the last row wraps to the top
				        	   // and recomputes the starting layout.
				        	   selectedItem=0;
				        	   firstItemY=this.listHeight/2-(imageHeight*(items.length/2)+imageHeight);
					           if(firstItemY<topMargin) firstItemY=topMargin;
				        	   scrollIndex=0;
				        	}
				        	else
				        	{
				        		selectedItem--;
				        	}
				        }
				        else if (selectedItem>=visibleItems+scrollIndex)
				        {			        	
				        	firstItemY=firstItemY-imageHeight;
				        	scrollIndex++;
				        }
        		}
        		else
        		{
        			if(width<=128)
        		    {
        			  helpText.scrollDown();
        		    }
        		}
            }
           else if(keyCode==56 || keyCode==-5)
            {
             
            }
           else if(keyCode==-4)
           {
        	   // Key -4 hides the list and expands the support section; -3 below restores it.
        	   if(isSupportScreen && !supportExpanded)
        		{
        		   showList=false;
        		   supportExpanded=true;
        		}
           }
           else if(keyCode==-3)
           {
        	   if(isSupportScreen && showList==false)
         		{
         		   showList=true;
         		   supportExpanded=false;
         		}
           }
		}
	}
	/**
	 * Cuts strings longer than 20 characters to 20 and appends " ..."; a 25-character string
	 * becomes 24 characters.
	 */
	public String setStringLength(String str)
	{
		if(str.length()>20)
		{
			String fStr=str.substring(0,20);
			str=fStr+" ...";
		}
		return str;
	}
	
	 public void advertisementsCallBack(int callBack)
	 {
		 
		 if(ApplicationMidlet.adCallback==1)
		 {
			ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(callBack);
			return;
		 }
	 }
	 
	 public void adsReceived(Vector ads)
	 {
		 try
		 {
			 System.out.println("adsReceived "+ads);
			 // Batches with fewer than two elements are ignored but still advance adsCount. Ads
			 // taller than 40 px are scaled to width-20 by 40.
			 if(ads!=null  && ads.size()>=2)
			 {
				 if(adsCount%2!=0)
				 {
					 topAdd=(Image) ads.elementAt(0);
					 
					 if(topAdd!=null && topAdd.getHeight()>40)
					 {
						 topAdd=CommanFunctions.scale(topAdd, width-20, 40);
					 }
				 }
				 else
				 {
					 bottomAdd=(Image) ads.elementAt(0);
					 
					 if(bottomAdd.getHeight()>40)
					 {
						 bottomAdd=CommanFunctions.scale(bottomAdd, width-20, 40);
					 }
				 }
			 }	
			 adsCount++;
		 }
		 catch(Exception e)
		 {}
	 }
	 
	 public void adsReceivedError( final int adsErrorCode )
	 {
	
	 }
     public void pointerPressed(int x, int y)
     { 
         // Stored for pointerDragged, which compares against it to pick a direction.
         lastPointerY=y;
 
    	 if(!isSupportScreen )
	     {
    	  int selectedIndex=-1;
    	   
     	  for(int t=0;t<this.items.length;t++)
  		  {
    		  int lY=this.firstItemY+this.imageHeight*t;
     		  
     		  // Hit test: x must lie inside 10 px side margins and y strictly within a row's band.
     		  // Example: with firstItemY 40 and pitch 35, y=100 falls in row 1 (75..110).
     		  if(x>10 && x<listWidth-10 && y>lY && y<lY+this.imageHeight) 
     		  {
     			   selectedIndex=t;
     			   break;
     		  }     		  
  		  }
     	 // Tapping the already selected row sends the select code -5; a tap that hits no row sets
     	 // the selection to -1.
     	 if(selectedItem==selectedIndex)
     	 {
     		keyPressed(-5);
     	 }
   	     selectedItem=selectedIndex;
	    }
   	     
    }
    public void pointerReleased(int x, int y)
    {
    	
    }
    public void pointerDragged(int x, int y)
    {
    	if(!isSupportScreen)
	    {
    	  if(dragCount%2==0)
    	  {
    	    // Direction is measured from the last press, not the last drag, because only
    	    // pointerPressed updates lastPointerY.
    	    if(y>lastPointerY)
    	    {
       		   // scroll down	
    	    	keyPressed(-2);
    	    }
    	    else
    	    {
       		   // scroll up	
    	    	keyPressed(-1);
    	    }
    	  }
	    }
    	dragCount++;
    	  
    	// Wrapping at an even number keeps the even/odd alternation unbroken.
    	if(dragCount==15000)
    	{
    		dragCount=0;
    	}
    }
	public void doRepaint() 
	{
		
	}
	
	
}
