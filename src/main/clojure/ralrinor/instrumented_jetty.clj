(ns ralrinor.instrumented-jetty
  "Functions behind ralrinor.adapter.RequestHandler: -init builds its state, -handle serves each
  request. Any other method's function defined here replaces the inherited method."
  (:require [clojure.java.io :as io]
            [clojure.string :as str])
  (:import (java.io File InputStream)
           (javax.servlet.http HttpServletRequest HttpServletResponse)
           (org.eclipse.jetty.server Request)))

(defn -init
  "No superclass arguments; the state is the :handler of props."
  [props]
  [[] (:handler props)])

(defn- request-headers [^HttpServletRequest request]
  (into {}
        (for [name (enumeration-seq (.getHeaderNames request))]
          [(str/lower-case name) (str/join "," (enumeration-seq (.getHeaders request name)))])))

(defn- request-map [^HttpServletRequest request]
  {:server-port    (.getServerPort request)
   :server-name    (.getServerName request)
   :remote-addr    (.getRemoteAddr request)
   :uri            (.getRequestURI request)
   :query-string   (.getQueryString request)
   :scheme         (keyword (.getScheme request))
   :request-method (keyword (str/lower-case (.getMethod request)))
   :protocol       (.getProtocol request)
   :headers        (request-headers request)
   :body           (.getInputStream request)})

(defn- write-response [^HttpServletResponse response {:keys [status headers body]}]
  (when status
    (.setStatus response status))
  (doseq [[name value] headers]
    (if (string? value)
      (.setHeader response name value)
      (doseq [v value] (.addHeader response name v))))
  (cond
    (string? body) (.print (.getWriter response) ^String body)
    (seq? body) (let [writer (.getWriter response)]
                  (doseq [chunk body] (.print writer (str chunk))))
    (instance? File body) (io/copy body (.getOutputStream response))
    (instance? InputStream body) (with-open [in ^InputStream body]
                                   (io/copy in (.getOutputStream response)))))

(defn -handle
  "Hands the request map to the handler; a map it returns is written and the request is handled,
  nil leaves the request to Jetty."
  [this target ^Request base-request request response]
  (when-let [answer ((.handler this) (request-map request))]
    (write-response response answer)
    (.setHandled base-request true)))
