/*
 * Builds fixed sample order data: each OrderEntity pairs merchant display fields and a status with
 * a list of ProductBean entries, and static factories return ready-made order lists. The
 * productListN methods create new lists of one to N products, and the orderList methods call them
 * while constructing each order, so every order gets its own list objects. orderList returns
 * twelve orders whose status runs from "1" to "12", while orderList1 to orderList4 each return a
 * smaller group of those statuses. Both classes implement Serializable, so an order together with
 * its products can be passed as one serialized object.
 */
package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderEntity implements Serializable {
    private String merchantLogo;
    private String merchantName;
    /**
     * Rating, sales and price are held as text, such as "5.0", "100" and "20"; nothing here parses
     * them, so any numeric use needs a conversion by the caller.
     */
    private String rating;
    private String sales;
    /**
     * Status is also text; the sample data uses "1" to "12", and the orderList1 to orderList4
     * groups differ mainly in which of these values they carry.
     */
    private String status;
    private String price;
    /**
     * Held by reference: the constructor and setter store the given list and the getter returns
     * it, so changes made through any of them are seen by every holder.
     */
    private List<ProductBean> productListBean;

    /**
     * Each call builds a new ArrayList with new ProductBean objects, so orders that reuse
     * productList1 never share a list; productList2 to productList4 follow the same pattern with
     * two, three and four entries, each starting with the entries of the shorter list before it.
     */
    public static final List<ProductBean> productList1() {
        List<ProductBean> productList = new ArrayList<>();
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2936156383,3707137946&fm=26&gp=0.jpg", "大盘鸡套餐送饮料"));
        return productList;
    }

    public static final List<ProductBean> productList2() {
        List<ProductBean> productList = new ArrayList<>();
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2936156383,3707137946&fm=26&gp=0.jpg", "大盘鸡套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "鱼香肉丝套餐送饮料"));
        return productList;
    }

    public static final List<ProductBean> productList3() {
        List<ProductBean> productList = new ArrayList<>();
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2936156383,3707137946&fm=26&gp=0.jpg", "大盘鸡套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "鱼香肉丝套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "青椒肉丝套餐送饮料"));
        return productList;
    }

    /**
     * Largest sample list: four entries, the first three matching productList3 in the same order.
     */
    public static final List<ProductBean> productList4() {
        List<ProductBean> productList = new ArrayList<>();
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2936156383,3707137946&fm=26&gp=0.jpg", "大盘鸡套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "鱼香肉丝套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "青椒肉丝套餐送饮料"));
        productList.add(new ProductBean("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=107076554,4066867601&fm=26&gp=0.jpg", "大蒜咸肉套餐送饮料"));
        return productList;
    }

    /**
     * Returns twelve orders with the same merchant logo, name, rating "5.0", sales "100" and price
     * "20"; only the status string ("1" to "12") and the attached product list, of one to four
     * entries, vary. A new list is built on every call, so callers may add or remove orders
     * without affecting later calls.
     */
    public static final List<OrderEntity> orderList() {
        List<OrderEntity> orderEntityList = new ArrayList<>();
        // Arguments follow the constructor order: logo, name, rating, sales, status, price,
        // products; here status is "1" and the order carries a single product.
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "1", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "2", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "3", "20", productList3()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "4", "20", productList4()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "5", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "6", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "7", "20", productList3()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "8", "20", productList4()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "9", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "10", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "11", "20", productList3()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "12", "20", productList3()));
        return orderEntityList;
    }

    /**
     * Four orders all with status "1", holding one, two, three and four products respectively, so
     * this group shows every product-list size under a single status.
     */
    public static final List<OrderEntity> orderList1() {
        List<OrderEntity> orderEntityList = new ArrayList<>();
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "1", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "1", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "1", "20", productList3()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "1", "20", productList4()));
        return orderEntityList;
    }

    /**
     * Four orders with statuses "2", "3", "4" and "8", carrying one to four products in that
     * order.
     */
    public static final List<OrderEntity> orderList2() {
        List<OrderEntity> orderEntityList = new ArrayList<>();
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "2", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "3", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "4", "20", productList3()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "8", "20", productList4()));
        return orderEntityList;
    }

    /**
     * Two orders with statuses "5" and "6", carrying the one-product and four-product lists.
     */
    public static final List<OrderEntity> orderList3() {
        List<OrderEntity> orderEntityList = new ArrayList<>();
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "5", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "6", "20", productList4()));
        return orderEntityList;
    }

    /**
     * Three orders with statuses "9", "10" and "11"; across orderList1 to orderList4 statuses "7"
     * and "12" never occur, and appear only in orderList.
     */
    public static final List<OrderEntity> orderList4() {
        List<OrderEntity> orderEntityList = new ArrayList<>();
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "9", "20", productList1()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "10", "20", productList2()));
        orderEntityList.add(new OrderEntity("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=941921077,3062764026&fm=26&gp=0.jpg", "一号店铺", "5.0", "100", "11", "20", productList4()));
        return orderEntityList;
    }


    /**
     * Stores every argument as given with no null or format checks; productListBean is kept by
     * reference, not copied, so later edits to the passed list show up in the order.
     */
    public OrderEntity(String merchantLogo, String merchantName, String rating, String sales, String status, String price, List<ProductBean> productListBean) {
        this.merchantLogo = merchantLogo;
        this.merchantName = merchantName;
        this.rating = rating;
        this.sales = sales;
        this.status = status;
        this.price = price;
        this.productListBean = productListBean;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this order's
     * products.
     */
    public List<ProductBean> getProductListBean() {
        return productListBean;
    }

    /**
     * Replaces the list reference; serializing the order afterwards also needs the new list and
     * its entries to be serializable.
     */
    public void setProductListBean(List<ProductBean> productListBean) {
        this.productListBean = productListBean;
    }

    /**
     * Static nested, so a ProductBean holds no reference to an OrderEntity and can be created or
     * serialized on its own; it keeps an image address string and a name string.
     */
    public static class ProductBean implements Serializable {
        private String productImg;
        private String name;
        /**
         * Stores both values unchecked; the sample factories above always pass a non-null image
         * address and name.
         */
        public ProductBean(String productImg, String name) {
            this.productImg = productImg;
            this.name = name;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
