/*
 * Adds the book at a fixed list position to the shared cart in
 * ThreegoodSecretNewActivity.secretBean when its view is clicked. The click first looks for a cart
 * entry with the same id. If one exists, its num goes up by one; otherwise the tapped Book is
 * added with num 1, and the list is created if it is null. Either way money1 grows by the discount
 * price and money2 by the list price. The owner fragment's price views and cart badge are then
 * refreshed, and badgeViewCount goes up by one. Because secretBean is a static field, these
 * changes outlive this listener and its adapter.
 */
package com.dordelix.best_learn.fragment;

import java.util.ArrayList;

import android.graphics.Paint;
import android.view.View;

import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class AddToCartListener implements View.OnClickListener {
    private final int position;
    private final GoodTeacherRecommendFragment.BookListAdapter outer;

    AddToCartListener(GoodTeacherRecommendFragment.BookListAdapter bookListAdapter, int position) {
        outer = bookListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

      // The price panel is made visible on every click, before the cart is changed.
      outer.owner.priceInfoView.setVisibility(View.VISIBLE);
        Book mbBook = outer.books.get(position);
        int id = mbBook.getId();
        Boolean in = false;
        if (null != ThreegoodSecretNewActivity.secretBean.addList) {
             int ii = -1;
                // The scan covers the whole list, so if two entries shared an id, ii would end on
                // the last of them.
                for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
                    if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getId() == id) {
                        in = true;
                        ii = i;
                    }
                }
                if (in) {
                    in = false;
                    // num加1
                	ThreegoodSecretNewActivity.secretBean.addList.get(ii).setNum(ThreegoodSecretNewActivity.secretBean.addList.get(ii).getNum()+1);
                    // 当前的
                    ThreegoodSecretNewActivity.secretBean.money1=ThreegoodSecretNewActivity.secretBean.money1+mbBook.getDiscountPrice();
                    ThreegoodSecretNewActivity.secretBean.money2=ThreegoodSecretNewActivity.secretBean.money2+mbBook.getPrice();
                } else {
                    // 添加到List
                	mbBook.setNum(1);
                    // 当前的
                    ThreegoodSecretNewActivity.secretBean.money1=ThreegoodSecretNewActivity.secretBean.money1+mbBook.getDiscountPrice();
                    // 原价的
                    ThreegoodSecretNewActivity.secretBean.money2=ThreegoodSecretNewActivity.secretBean.money2+mbBook.getPrice();
                    // money3 is overwritten, not summed, with the list price of a book added as a
                    // new entry; adding a book already in the cart leaves it as it was.
                    ThreegoodSecretNewActivity.secretBean.money3=mbBook.getPrice();
                    // The Book taken from the adapter's list is stored, so its num field now holds
                    // the number of copies in the cart.
                    ThreegoodSecretNewActivity.secretBean.addList.add(mbBook);
                }
            } else {
                // 添加到List
            	mbBook.setNum(1);
                // 当前的
                ThreegoodSecretNewActivity.secretBean.money1=ThreegoodSecretNewActivity.secretBean.money1+mbBook.getDiscountPrice();
                // 原价的
                ThreegoodSecretNewActivity.secretBean.money2=ThreegoodSecretNewActivity.secretBean.money2+mbBook.getPrice();
                ThreegoodSecretNewActivity.secretBean.money3=mbBook.getPrice();
                // A null list is created on the first add.
                ThreegoodSecretNewActivity.secretBean.addList = new ArrayList<Book>();
                ThreegoodSecretNewActivity.secretBean.addList.add(mbBook);
            }
            
            if(ThreegoodSecretNewActivity.secretBean.addList.size()==1){
            	// With exactly one entry of quantity 1, both price fields are filled from that
            	// entry's getPrice; any other cart shows the running money1 and money2 totals.
            	if(ThreegoodSecretNewActivity.secretBean.addList.get(0).getNum()==1){
            		 // Math.round(x*100)/100f keeps two decimals: 12.345 becomes 1234.5, rounds to
            		 // 1235 and shows as 12.35.
            		 outer.owner.money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(
            				 0).getPrice()*100)/100f+"");
                     outer.owner.money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(
                    		 0).getPrice()*100)/100f+"");
                     // 中间加横线
                     outer.owner.money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                     // badgeViewCount counts clicks, not distinct books, so adding the same book
                     // twice raises it by two.
                     ThreegoodSecretNewActivity.secretBean.badgeViewCount++;
                     // The badge stays GONE until the first add; this reveals it.
                     if (outer.owner.cartBadge.getVisibility() == View.GONE) {
                    	 outer.owner.cartBadge.setVisibility(View.VISIBLE);
                     }
                     outer.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            	}else{
            		outer.owner.money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100f+"");
                    outer.owner.money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100f+"");
                    // 中间加横线
                    outer.owner.money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ThreegoodSecretNewActivity.secretBean.badgeViewCount++;
                    if (outer.owner.cartBadge.getVisibility() == View.GONE) {
                    	outer.owner.cartBadge.setVisibility(View.VISIBLE);
                    }
                    outer.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            	}
            	
            }else{
            	outer.owner.money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100f+"");
                outer.owner.money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100f+"");
                // 中间加横线
                outer.owner.money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ThreegoodSecretNewActivity.secretBean.badgeViewCount++;
                if (outer.owner.cartBadge.getVisibility() == View.GONE) {
                	outer.owner.cartBadge.setVisibility(View.VISIBLE);
                }
                outer.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            }
            

    }
}
