/*
 * Starts the MIDlet and picks one of two start paths. startApp copies descriptor properties into
 * ConfigValue, then reads a stored flag under the key CheckADD. If that flag matches pasString, or
 * the IOF property is "No" (which stores it), both canvases are built and a full-screen ad starts
 * at once. Otherwise a LoadingCanvas is shown while a background thread posts over HTTP, and only
 * a matching reply stores the flag and starts the ad. The static display and midlet fields let
 * other classes reach this instance, and isRFWP later decides whether midpStop exits at once or
 * shows an end ad first.
 */
package MelnoVio;

import game.CiCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver {
    public  static  Display display;
    public  MainCanvas mainCanvas;    
    public  static ApplicationMidlet midlet;
    private String storeUrl="http://store.example/publisher/Example%20Publisher";
    /**
     * Compared case-insensitively against both the stored flag and the server reply.
     */
    public  static String pasString="Yes";
    private String checkAddKey="CheckADD";
    /**
     * Flag value read back from Configuration; startMainApp and midpStop both branch on it.
     */
    public  static String isRFWP="";
    /**
     * Set only when this run's server reply matched, which lets startMainApp tell a fresh approval
     * from one stored on an earlier run.
     */
    private boolean adApproved=false;
    private GetFullScreenAdd fullScreenAd;
    private CiCanvas gameCanvas;
    /**
     * Read by CustomCanvasList.advertisementsCallBack, which forwards ad callbacks to mainCanvas
     * only when this is 1.
     */
    public static int adCallback=-1;
    
    public  void startApp() {
             // Fetched before anything else because the loading path below and every later canvas
             // switch go through it.
             display=Display.getDisplay(this);            
             try
             {
                ConfigValue.AppVersion = new StringBuffer("Version ").append(getAppProperty("MIDlet-Version")).toString();
                ConfigValue.AppVendor=getAppProperty("MIDlet-Vendor");
                ConfigValue.AppName=getAppProperty("MIDlet-Name");
                ConfigValue.SmId=getAppProperty("SMID");
                ConfigValue.OnOffPath=getAppProperty("STATS");
                ConfigValue.Iof=getAppProperty("IOF");
              
                // The catch is empty, so if any call in this block throws, the assignments after
                // it are skipped and the fields keep their previous values.
                ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
             }
             catch(Exception e)
             {
                 
             }
              new CommanFunctions();
              
              midlet=this;   
               try
               {                    
                     // IOF of "No" stores the flag, so the read on the next line takes the
                     // immediate path.
                     if(ConfigValue.Iof.equalsIgnoreCase("No"))
                     {
                         isRFWP=pasString;
                         Configuration.Set(checkAddKey,pasString);
                     }
                     // Reading back from Configuration means an approval stored on an earlier run
                     // skips the HTTP check.
                     isRFWP=Configuration.Get(checkAddKey);
                     if(isRFWP.equalsIgnoreCase(pasString))
                     {
                             mainCanvas=new MainCanvas(this);
                             initGameCanvas();
                             initFullScreenAd();
                     }
                     else
                     {
                         // The loading canvas stays up while the post below runs on its own
                         // thread, so startApp returns and the canvas is shown.
                         final LoadingCanvas loadingCanvas=new LoadingCanvas(this, false);
                         display.setCurrent(loadingCanvas);
                         new Thread() {
                           public void run() {
                         String reply="";
                         try {
                             // A failed post and a null reply both end up as "", which never
                             // equals pasString, so they take the refused branch.
                             reply= HTTPPost.instanse().HttpByPost();
                         }
                         catch (Exception e) {
                         }
                         if(reply==null)
                         {
                             reply="";
                         }
                         // Canvases are built whatever the reply, so they exist before control
                         // leaves the loading canvas or the ad.
                         mainCanvas=new MainCanvas(ApplicationMidlet.this);
                         initGameCanvas();
                         if (reply.equalsIgnoreCase(pasString))
                         {
                                adApproved=true;
                                isRFWP=pasString;
                                Configuration.Set(checkAddKey,pasString);
                                initFullScreenAd();
                         }
                         else
                         {
                            loadingCanvas.flag=true;
                         }
                           }
                         }.start();
                    }
               }
              catch(Exception e)
              { 
                   e.printStackTrace();
              }
      }
    
    private void initGameCanvas()
    {
        gameCanvas=new CiCanvas(this);
    }
    protected void destroyApp(boolean unconditional)
     {
                  notifyDestroyed();
     }
    /**
     * Falls back to storeUrl when the URL is empty or does not start with "http"; exceptions from
     * platformRequest are ignored.
     */
    public  void iOpenUrl(String url)
    {
            System.out.println("iOpenUrl "+url);
            if(url.length()==0)
               url=storeUrl;
            if (!url.startsWith("http")) 
			{
				url=storeUrl;
			}
	   try
	   {
		 System.out.println("iOpenUrl "+url);
		 this.platformRequest(url);
	  }
	 catch   (Exception e)
	 {
 	
   	}
    }
 public void callMainCanvas()
 {
         display.setCurrent(mainCanvas);
 }
 public void callGameCanvas()
 {
        display.setCurrent(gameCanvas);
 }
 public void midpStop() 
 {
     // Without the flag the app exits at once; with it, a new ad object is made to show its end ad
     // instead of the one from startup.
     if(!isRFWP.equalsIgnoreCase(pasString))
     {
         destroyApp(true);
     }
     else
     {
         fullScreenAd=new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
         fullScreenAd.showAtEnd();
     }
 }
   protected void pauseApp()
   {
   }
   
   /**
    * Init FullscreenAd
    */
   private void initFullScreenAd()
   {
       // Passes this as both the MIDlet and the observer that receives the ad's callbacks.
       fullScreenAd=new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
       fullScreenAd.showAtStart();
   }
   
   /**
    * this function is call when fullscreen ad is hide
    * and call show main application
    */
   public void startMainApp()
   {
       System.out.println("startMainApp");
       // When the flag came from storage rather than this run's reply, a LoadingCanvas in its true
       // mode is shown instead of the main canvas.
       if(isRFWP.equalsIgnoreCase(pasString) && !adApproved)
       {
         LoadingCanvas downloadLoadingCanvas=new LoadingCanvas(this, true);
         display.setCurrent(downloadLoadingCanvas);
       }
       else
           callMainCanvas();
   }

 public void ExisMainApp()
 {
      // Observer exit callback; ends the MIDlet through destroyApp.
      destroyApp(true);
 }

 public void constructorMainApp()
 {
 }
}
