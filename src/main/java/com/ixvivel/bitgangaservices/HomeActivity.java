/*
 * Builds the home screen: an image slider that advances by itself with tab dots under it, a
 * horizontal list of service cards, and an options menu for calling, the contact form, sharing and
 * settings. Tapping a card calls onServiceClick, which opens ServiceDetailActivity with the card's
 * title, images and description as extras and a shared-element transition on the tapped image.
 * onCreate starts a Timer whose AutoSlideTask moves the slider on the UI thread, and onDestroy
 * cancels it. The CALL_PHONE permission is requested at start and checked again before each call
 * from the menu.
 */
package com.ixvivel.bitgangaservices;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.shared.ui.ServiceAdapter;
import app.shared.ui.ServiceClickListener;
import app.shared.ui.ServiceItem;
import app.shared.ui.SliderAdapter;
import app.shared.ui.SliderItem;
import app.shared.ui.ThemeManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity implements ServiceClickListener {

    public ViewPager sliderPager;
    public TabLayout indicatorTabs;
    /**
     * Four slides are added in onCreate; AutoSlideTask uses this list's size to decide when to
     * wrap back to the first page.
     */
    public List<SliderItem> sliderItems;
    public RecyclerView servicesList;
    public ThemeManager themePrefs;
    /**
     * Created fresh in each onCreate and cancelled in onDestroy; its tasks run on the Timer's own
     * background thread.
     */
    public Timer timer;


    @Override
    public void onServiceClick(ServiceItem serviceItem, ImageView serviceImg) {
        // ServiceDetailActivity.bindServiceDetails reads these four keys, and it reads "imgURL"
        // and "imgCover" with getInt, as drawable resource ids.
        Intent intent = new Intent(this, ServiceDetailActivity.class);
        intent.putExtra("title", serviceItem.title);
        intent.putExtra("imgURL", serviceItem.image);
        intent.putExtra("imgCover", serviceItem.coverImage);
        intent.putExtra("imgDesc", serviceItem.description);

        // Shared elements are matched by transition name, so the tapped card image animates into
        // the detail screen only where that screen uses the name "sharedName".
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(this, serviceImg, "sharedName").toBundle();
        startActivity(intent, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        themePrefs=new ThemeManager(this);
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // layout uses it.
        setTheme(themePrefs.isNightModeEnabled()?R.style.darktheme:R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        sliderPager=findViewById(R.id.slider_pager);
        indicatorTabs=findViewById(R.id.indicator);
        servicesList=findViewById(R.id.rv_services);

        sliderItems = new ArrayList<>();
        // Each slide gets an empty title and a drawable, and the order of these calls is the order
        // of the pages.
        sliderItems.add(new SliderItem("",R.drawable.software));
        sliderItems.add(new SliderItem("",R.drawable.company));
        sliderItems.add(new SliderItem("", R.drawable.hardwareamc));
        sliderItems.add(new SliderItem("",R.drawable.mobileapp));

        SliderAdapter sliderAdapter = new SliderAdapter(HomeActivity.this, sliderItems);
        sliderPager.setAdapter(sliderAdapter);


        timer = new Timer();
        // The first slide change comes after 3 seconds and then every 5 seconds; at a fixed rate,
        // ticks delayed by a busy thread run in quick succession to catch up.
        timer.scheduleAtFixedRate(new AutoSlideTask(), 3000, 5000);

        // The second argument turns on auto-refresh, so the dots follow changes in the adapter's
        // page count.
        indicatorTabs.setupWithViewPager(sliderPager, true);

        List<ServiceItem> serviceItems = new ArrayList<>();


        // Each card takes a title, a thumbnail drawable, a cover drawable and a description, and
        // list order is the left-to-right order of the cards; the description becomes the detail
        // screen's body text.
        serviceItems.add(new ServiceItem("Website Development",R.drawable.website,R.drawable.websitecover, "Acme Tech was established in the year 2019 to provide IT-supported solutions to small and medium business enterprises, in order to assist them in restructuring their administration, enhancing operational efficiency, increasing their profitability and enhancing overall productivity.\n" +
                "Acme Tech is a professional and established web designing indian company offering effective & affordable web designing services to business or corporates.\n" +
                "The web design by us are good looking, technically fixed and affordable for business and individuals needs.\n" +
                "Acme Tech is a top-class web design & development company. Our services are modular, accessible and optimized to enhance business activities. We specialize in building and customising Websites, Mobiles, Ecommerce, and their applications.\n"));

        serviceItems.add(new ServiceItem("Desktop Applications", R.drawable.desktop, R.drawable.desktopcover,"Acme Tech use high-class applications on a variety of business modules to provide absolute suitability to our valuable clients, like customer relationship management (CRM), business operations, accounts, client/server needs and many more. With every desktop app development project, Our Client gets a complete set of deliverables, including.\n" +
                "1. Responsive Application.\n" +
                "2. Well-documented source code.\n" +
                "3. Full test documentation.\n" +
                "4. Long-term maintenance.\n"));

        serviceItems.add(new ServiceItem("Mobile App Development",R.drawable.mobileappthumb,R.drawable.mobileappcover, "Acme Tech a company that are creating and developing incredible applications. Their applications are inventive and simple to utilize.\n" +
                "Our app developers work closely with clients and IT departments, so that deployment can be simplified and seamless.\n" +
                "If your company still does not have an app, then we are here to assist you. Get in touch with our company and transform us into a growth factor of your enterprise evolution in the mobile application world."));

        serviceItems.add(new ServiceItem("Hardware Services", R.drawable.hardwaresm, R.drawable.hardwarecover,"Acme Tech Hardware Services : \n" +
                "1. Hardware Supply & Maintenance.\n" +
                "2. Provide Technical Services.\n" +
                "3. Hardware Maintenance and Repair.\n" +
                "4. Desktop & Laptop Repair.\n" +
                "5. Annual Maintenance Contracts. \n" +
                "Some of the key features of our AMC Services are: \n" +
                "1. Over 10 years of IT Maintenance and Support experience. \n" +
                "2. Honest, efficient and organized service approach. \n" +
                "3. Trained and competent technicians. \n" +
                "4. Short turn-around time on complex problems. \n" +
                "5. Support for legacy as well as advanced technologies. \n" +
                "6. Desktops, Laptops, Printers, Monitors repaired under the same roof..\n" +
                "Networking Solutions :\n" +
                "1. Built after thorough analysis of your site/location. \n" +
                "2. Integrated using top-of-the line products. \n" +
                "3. Easy to upgrade without having to obsolete much. \n" +
                "4. Unmatched support, post installation and deployment. \n" +
                "5. Network (LAN) uptime provisions \n"+ "Contact Number :  5550100199"));

        serviceItems.add(new ServiceItem("Digital Marketing", R.drawable.digital, R.drawable.digitalcover,"We Provide top digital marketing services for Growing a Business.We can help you to establish online business all around the world. Our prime motive is to deliver long-lasting results.\n"+
                "Digital marketing is the component of marketing that utilizes internet and online based digital technologies such as desktop computers, mobile phones and other digital media and platforms to promote products and services.\n" +
                "Search Engine Optimization lies in the foundation of effective Internet marketing. On line existence can never generate business until your website is visible within top 20 ranking of Google, Yahoo, MSN, AOL, AltaVista, All The Web, Lycos etc & other major search engines. Search Engine Optimization is a single handed technique to acquire higher page ranking. Search Engine Optimization is a decisive factor of promotion of any web page.\n" +
                "At Acme Tech we design sites that are \"Search engine friendly\" i.e. we make your site easy to navigate for the search engines as easy as possible without losing its appeal to visitors.\n"+
                " Services Under Digital Marketing \n"+
                "1. Search Engine Optimization\n" +
                "2. Facebook Promotion \n" +
                "3. YouTube Promotion \n"+
                "4. LinkedIn Marketing \n"+
                "5. Affiliate Marketing \n"+
                "6. Email Marketing\n"));

        serviceItems.add(new ServiceItem("Domain & Hosting", R.drawable.domainhost, R.drawable.domaincover, "An integral part of your Online Identity is your domain name. The domain name serves as the actual online property to which people are directed and the location at which they learn more about you, your company, your family, your products or your services.\n" +
                "There is a range of domain name extensions like .com, .net, .org, .biz, .info, .in, .net.in, .co.in, .org.in\n" +
                "Linux Hosting Solutions :\n" +
                "Acme Tech is a trustworthy Navi Mumbai based web hosting provider company, providing world class linux web hosting services for the past 10 years that are totally secure, extremely reliable, completely scalable, besides being cheap and affordable.\n" +
                "We have been offering optimum quality linux web site hosting services to all types of companies from all around the world. Besides linux web hosting services, we offer a complete range of managed website hosting services, dedicated Website hosting services and shared Website hosting services."));

        // The activity is passed twice, as the context and as the ServiceClickListener, so card
        // taps come back to onServiceClick.
        ServiceAdapter serviceAdapter = new ServiceAdapter(this, serviceItems, this);
        servicesList.setAdapter(serviceAdapter);
        // The list scrolls horizontally; false keeps the first card at the start edge.
        servicesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        // Asked once at launch under request code 1, so that the call menu item can usually dial
        // at once; if it is denied, the menu item asks again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    // Each creation starts its own Timer, so it ends with the screen that started it.
    @Override
    protected void onDestroy() {
        // A cancelled Timer cannot take new tasks, so each onCreate builds a new one rather than
        // reusing this instance.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Inflates my_menu; its items are handled by id in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.my_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        switch (item.getItemId()){
            case R.id.calling:

                // The permission is checked again because it may have been denied or revoked since
                // launch. When it is missing, this tap only asks for it and no call is placed;
                // ACTION_CALL dials right away and needs CALL_PHONE.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:5550100199"));
                    startActivity(intent);
                }
                return true;
            case R.id.contactus:
                startActivity(new Intent(HomeActivity.this,ContactActivity.class));
                return true;
            case R.id.shareapp:
                // Plain-text share through the system chooser; a null chooser title leaves the
                // default title in place.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Acme Tech- Software Development, Hardware Supply & Maintenance Company " + "\nDownload Acme Tech App : \n" + "http://services.example/appstore/index.php");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
                return true;

            case R.id.settings:
                startActivity(new Intent(HomeActivity.this,SettingActivity.class));
                // This screen finishes here, so onDestroy cancels the slider timer;
                // SettingActivity's back and up actions start HomeActivity again.
                finish();
                return true;

            default:
                // Ids not matched above, including the framework's own items, go to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }


    // Advances the slider one page at a time, wrapping back to the first page.
    public class AutoSlideTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's background thread, and ViewPager may only be
            // changed on the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With four slides, pages 0, 1 and 2 each step forward by one, and page 3,
                    // equal to size minus one, wraps back to page 0.
                    if (sliderPager.getCurrentItem() < sliderItems.size() - 1) {
                        sliderPager.setCurrentItem(sliderPager.getCurrentItem() + 1);
                    } else {
                        sliderPager.setCurrentItem(0);
                    }
                }
            });
        }
    }
}
